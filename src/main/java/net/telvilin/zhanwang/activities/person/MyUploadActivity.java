/*
 * Shows the activity_my_upload layout with a title bar whose left button closes the screen; its
 * right button does nothing.
 */
package net.telvilin.zhanwang.activities.person;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class MyUploadActivity extends BaseActivity {
    private CustomTitleBar mCtb;

    @Override
    protected void initLayout() {
        // Looked up by hand instead of through annotations. init dereferences mCtb, so it depends
        // on this having run first.
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
    }

    @Override
    protected void init() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                MyUploadActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no requests, so it supplies no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_upload;
    }
}
