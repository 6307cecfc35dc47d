/*
 * Screen with a title bar whose right button opens a ScreenDialog; the left button does nothing,
 * and no presenter is created.
 */
package net.telvilin.zhanwang.activities.app;

import butterknife.BindView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.ScreenDialog;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class DialogActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    ScreenDialog screenDialog ;
    @Override
    protected int getLayout() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void initLayout() {
        // ctb is looked up directly here, and init relies on it being non-null.
        ctb = (CustomTitleBar) findViewById(R.id.ctb);
    }

    @Override
    protected void init() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {

            @Override
            public void onRightClick() {
                // Each right click builds a new ScreenDialog, replacing the previous reference.
                screenDialog = new ScreenDialog(DialogActivity.this);

                screenDialog.show();
            }
            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
