/*
 * Runs a two-step exhibitor upload inside one frame. The company form fragment is put in first,
 * and the right title-bar button moves on to the details fragment only when that form reports it
 * is not empty. The static current_fragment, set through setTitle(FragmentType), decides what both
 * title-bar buttons do. The left button finishes the screen on the first step and pops the back
 * stack on the others. On the three upload steps the right button posts an UploadEvent with code
 * 21, 22 or 23 over EventBus.
 */
package net.telvilin.zhanwang.activities.cata;

import android.os.Bundle;
import android.widget.FrameLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.event.UploadEvent;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.exhibitor.CompanyUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.ExhibitorDetailsUploadFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorUploadActivity extends BaseFragmentActivity {

    /**
     * Because this is static, it keeps the last value set by setTitle across instances; init sets
     * type_1 again.
     */
    public static FragmentType current_fragment = FragmentType.type_1;

    private CustomTitleBar mCtb;
    private FrameLayout mFlExhibitorContent;

    private CompanyUploadFragment companyUploadFragment;

    /**
     * No presenter: this screen only hosts fragments and routes title-bar taps.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor_upload;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mFlExhibitorContent = (FrameLayout) findViewById(R.id.fl_exhibitor_content);
    }

    @Override
    protected void init() {
        // The first step's title, and the step the title bar routes by (static, so reset here)
        setTitle(FragmentType.type_1);
        initFragments();
        initEvent();
    }

    private void initFragments() {
        companyUploadFragment = new CompanyUploadFragment();
        Bundle bundle = new Bundle();
        // Defaults to 0 here when the extra is missing; data_title may be null.
        bundle.putInt("data_id", getIntent().getIntExtra("data_id", 0));
        bundle.putString("data_title", getIntent().getStringExtra("data_title"));
        companyUploadFragment.setArguments(bundle);
        startFragmentWithReplace(R.id.fl_exhibitor_content, companyUploadFragment);
    }

    /**
     * Steps of the flow: type_1 is the company form and type_2 the details page. The type_2_x
     * values are the three upload pages whose right button posts an upload code.
     */
    public enum FragmentType {
        type_1, type_2, type_2_1, type_2_2, type_2_3
    }

    public void setTitle(String leftTitle, String middleTitle, String rightTitle) {
        mCtb.setMiddleTitle(middleTitle);
        mCtb.setLeftTitle(leftTitle);
        mCtb.setRightTitle(rightTitle);
    }

    /**
     * Records the step for the title-bar listener and sets all three labels; every enum value has
     * a case, so the labels always change.
     */
    public void setTitle(FragmentType fragmentType) {
        current_fragment = fragmentType;
        switch (fragmentType) {
            case type_1:
                setTitle("取消", "展商信息填写", "下一步");
                break;
            case type_2:
                setTitle("返回", "展商详情上传", "");
                break;
            case type_2_1:
                setTitle("取消", "展台信息上传", "上传");
                break;
            case type_2_2:
                setTitle("取消", "展商产品上传", "上传");
                break;
            case type_2_3:
                setTitle("取消", "展商名片上传", "上传");
                break;
        }
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // Every step after type_1 pops the back stack, going back to the fragment beneath.
                switch (current_fragment) {
                    case type_1:
                        finish();
                        break;
                    case type_2:
                        popBackStack();
                        break;
                    case type_2_1:
                    case type_2_2:
                    case type_2_3:
                        popBackStack();
                        break;
                }
            }

            @Override
            public void onRightClick() {
                // type_2 has no case, matching its empty right label, so a tap there only hides
                // the keyboard; the keyboard is hidden after any right tap.
                switch (current_fragment) {
                    case type_1:
                        gotoExhibitorDetailsFragment();
                        break;
                    case type_2_1:
                        EventBus.getDefault().post(new UploadEvent(21));
                        break;
                    case type_2_2:
                        EventBus.getDefault().post(new UploadEvent(22));
                        break;
                    case type_2_3:
                        EventBus.getDefault().post(new UploadEvent(23));
                        break;
                }
                SoftKeyboardUtils.hideSoftKeyboard(ExhibitorUploadActivity.this);
            }
        });
    }

    private void gotoExhibitorDetailsFragment() {
        // Passes the exhibitor id taken from the form fragment, not from the intent. The new
        // fragment goes on the back stack, so the left button's pop returns to the form; when the
        // form is empty, a short toast is shown instead.
        if (companyUploadFragment != null && companyUploadFragment.isNotEmpty()) {
            ExhibitorDetailsUploadFragment detailsUploadFragment = new ExhibitorDetailsUploadFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("data_id", companyUploadFragment.getExhibitorId());
            detailsUploadFragment.setArguments(bundle);
            startFragmentAddToBackStack(R.id.fl_exhibitor_content, detailsUploadFragment);
        } else T.showShort("展商信息不能为空");
    }
}
