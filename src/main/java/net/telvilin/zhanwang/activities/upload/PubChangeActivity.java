/*
 * Hosts three exhibitor pages, images, products and card, in a NoScrollViewPager switched by a
 * radio group. The title bar drives the edit modes of the images and card pages through EventBus.
 * Each fragment receives the "data_id" extra as its own "data_id" argument. Pressing the right
 * title posts an ImagesUploadEvent or a CardUploadEvent whose what code depends on the current
 * page and on whether the title reads "编辑" or "完成", and then flips the title. init runs initData
 * before initFragments so that the id is set when the argument bundle is built.
 */
package net.telvilin.zhanwang.activities.upload;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseMoreFragmentActivity;
import net.telvilin.zhanwang.common.bean.event.CardUploadEvent;
import net.telvilin.zhanwang.common.bean.event.ImagesUploadEvent;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.upload.ExhibitorCardFragment;
import net.telvilin.zhanwang.frags.upload.ImagesUploadFragment;
import net.telvilin.zhanwang.frags.upload.ProductShowFragment;

import org.greenrobot.eventbus.EventBus;

public class PubChangeActivity extends BaseMoreFragmentActivity {
    private NoScrollViewPager mNsvp;
    private RadioGroup mRg;
    private List<Fragment> fragments;
    /**
     * Stays -1 until initData reads it, and remains -1 if the intent has no "data_id" extra.
     */
    private int exhibitorId = -1;


    @Override
    public CustomTitleBar getCustomTitleBar() {
        // Looks the shared title bar field up on first call. initEvent uses mCustomTitleBar
        // directly instead of calling this method.
        if (mCustomTitleBar == null) {
            mCustomTitleBar = (CustomTitleBar) findViewById(R.id.ctb);
        }
        return mCustomTitleBar;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initFragments();
        initEvent();


    }

    private void initEvent() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs before the switch below, while getCurrentItem still names the page being
                // left, so the page whose title reads "完成" gets one more event as the user leaves
                // it. Page 1 never gets one.
                if (mCustomTitleBar.getRightTitle().equals("完成")) {
                    if (mNsvp.getCurrentItem() == 0) {
                        ImagesUploadEvent event = new ImagesUploadEvent();
                        event.setWhat(40);
                        EventBus.getDefault().post(event);
                    } else if (mNsvp.getCurrentItem() == 2) {
                        CardUploadEvent card = new CardUploadEvent();
                        card.setWhat(70);
                        EventBus.getDefault().post(card);
                    }
                }

                switch (checkedId) {
                    case R.id.rb_1:
                        mNsvp.setCurrentItem(0);
                        mCustomTitleBar.setRightTitle("编辑");
                        break;
                    case R.id.rb_2:
                        mNsvp.setCurrentItem(1);
                        // The products page has no edit mode. Its right title is cleared, so no
                        // branch of onRightClick matches while it is shown.
                        mCustomTitleBar.setRightTitle("");
                        break;
                    case R.id.rb_3:
                        mNsvp.setCurrentItem(2);
                        mCustomTitleBar.setRightTitle("编辑");
                        break;
                    default:
                        break;
                }
            }
        });

        mCustomTitleBar.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(PubChangeActivity.this);
            }

            @Override
            public void onRightClick() {
                // Each branch checks both the title and the page, so one press matches at most one
                // branch. Each matching branch posts one event and then flips the title between
                // "编辑" and "完成".
                if (mCustomTitleBar.getRightTitle().equals("完成") && mNsvp.getCurrentItem() == 0) {
                    ImagesUploadEvent imageChange = new ImagesUploadEvent();
                    imageChange.setWhat(20);
                    EventBus.getDefault().post(imageChange);
                    mCustomTitleBar.setRightTitle("编辑");
                } else if (mCustomTitleBar.getRightTitle().equals("编辑") && mNsvp.getCurrentItem() == 0) {
                    //图片中编辑
                    ImagesUploadEvent imagesUpload = new ImagesUploadEvent();
                    imagesUpload.setWhat(30);
                    EventBus.getDefault().post(imagesUpload);
                    mCustomTitleBar.setRightTitle("完成");
                } else if (mCustomTitleBar.getRightTitle().equals("编辑") && mNsvp.getCurrentItem() == 2) {
                    //展商中编辑
                    CardUploadEvent card = new CardUploadEvent();
                    card.setWhat(50);
                    EventBus.getDefault().post(card);
                    mCustomTitleBar.setRightTitle("完成");
                } else if (mCustomTitleBar.getRightTitle().equals("完成") && mNsvp.getCurrentItem() == 2) {
                    CardUploadEvent card = new CardUploadEvent();
                    card.setWhat(60);
                    EventBus.getDefault().post(card);
                    mCustomTitleBar.setRightTitle("编辑");
                }
            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        // One Bundle instance serves as the arguments of all three fragments, so each reads the
        // same "data_id".
        Bundle bundle = new Bundle();
        bundle.putInt("data_id", exhibitorId);
        ImagesUploadFragment imagesUploadFrag = new ImagesUploadFragment();
        ProductShowFragment productFrag = new ProductShowFragment();
        ExhibitorCardFragment cardFrag = new ExhibitorCardFragment();
        imagesUploadFrag.setArguments(bundle);
        productFrag.setArguments(bundle);
        cardFrag.setArguments(bundle);

        fragments.add(imagesUploadFrag);
        fragments.add(productFrag);
        fragments.add(cardFrag);

        // A limit equal to the page count (3) keeps all three fragments alive while the user
        // switches pages.
        mNsvp.setOffscreenPageLimit(fragments.size());
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initView() {
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
        mRg = (RadioGroup) findViewById(R.id.rg);
    }

    private void initData() {
        exhibitorId = getIntent().getIntExtra("data_id", -1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pub_change;
    }
}
