/*
 * Screen whose only behavior is the title bar's left button closing it. The right button has an
 * empty handler, and no presenter is created.
 */
package net.telvilin.zhanwang.activities.person;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class FacilitatorUploadActivity extends BaseActivity {

    private CustomTitleBar mCtb;// 标题栏

    @Override
    protected int getLayout() {
        return R.layout.activity_facilitator_upload;
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
    }

    @Override
    protected void init() {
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
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
