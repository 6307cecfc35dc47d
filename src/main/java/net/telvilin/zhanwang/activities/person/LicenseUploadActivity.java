/*
 * Shows the license upload screen, whose only wired behaviour is a left title button that closes
 * it. initLayout looks up the title bar and init attaches the listener to it, so initLayout must
 * run first.
 */
package net.telvilin.zhanwang.activities.person;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class LicenseUploadActivity extends BaseActivity{
    private CustomTitleBar mCtb;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_license_upload;
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
    }

    @Override
    protected void init() {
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
}
