/*
 * Steps the user through three upload screens in one container: introduction, then product, then
 * business card. The title bar's right button moves to the next step and records it in
 * fragmentType. When leaving the product step, and on each tap in the card step, it posts an
 * UploadEvent for the shown fragment to act on. The left button finishes the screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.event.UploadEvent;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.exhibitor.ExhibitorUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.ProductUploadFragment;
import net.telvilin.zhanwang.frags.person.IndustyJianJieFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorInformationUploadActivity extends BaseFragmentActivity {

    private CustomTitleBar mCtb;
    private FrameLayout mFlExhibitorContent;

    /**
     * 当前fragment类型
     */
    FragmentType fragmentType = FragmentType.INTRODUCTION;

    /**
     * Listed in step order. Each right-button tap moves one step forward, and BusinessCard is
     * final, so later taps stay there.
     */
    enum FragmentType {
        INTRODUCTION, // 简介
        PRODUCT, // 产品
        BusinessCard, // 名片
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor_information_upload;
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
        mFlExhibitorContent = findViewById(R.id.fl_exhibitor_content);
    }

    @Override
    protected void init() {
        initFragments();
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                // fragmentType is updated after each commit, so the next tap runs the case for the
                // step now on screen.
                switch (fragmentType) {
                    case INTRODUCTION:
                        // Changes the title and swaps in the product fragment. No event is posted
                        // here, so nothing is uploaded when leaving the introduction.
                        mCtb.setMiddleTitle("行业展商产品上传");
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_exhibitor_content, withExtras(new ProductUploadFragment()))
                                .commit();
                        fragmentType = FragmentType.PRODUCT;
                        break;
                    case PRODUCT:
                        // the product step uploads what it shows before the next step replaces it
                        EventBus.getDefault().post(new UploadEvent(22));
                        mCtb.setMiddleTitle("行业展商名片上传");
                        // Renames the right button for the final step, where tapping it now
                        // uploads instead of advancing.
                        mCtb.setRightTitle("上传");
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_exhibitor_content, withExtras(new ExhibitorUploadFragment()))
                                .commit();
                        fragmentType = FragmentType.BusinessCard;
                        break;
                    // In the last step the right button, now titled "上传", uploads the cards.
                    case BusinessCard:
                        EventBus.getDefault().post(new UploadEvent(23));
                        break;
                }

            }
        });
    }

    /**
     * The step fragments read the exhibitor id "data_id" from their arguments: this screen's
     * extras.
     */
    private Fragment withExtras(Fragment fragment) {
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * 初始化 Fragment
     */
    private void initFragments() {
        // The screen always opens on the introduction step, which matches the starting value of
        // fragmentType.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_exhibitor_content, new IndustyJianJieFragment())
                .commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created. The screen only swaps fragments and posts events.
        return null;
    }

}
