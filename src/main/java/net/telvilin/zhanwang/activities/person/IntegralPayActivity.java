/*
 * Screen with no presenter whose title-bar left action and add button each only finish the
 * activity.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.Button;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class IntegralPayActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private Button mBtnAdd;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; nothing in this screen loads or sends data.
        return null;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mBtnAdd = (Button) findViewById(R.id.btn_add);
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IntegralPayActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

        });
        // The add button has the same effect as the left title action: it finishes this screen and
        // reads no input.
        mBtnAdd.setOnClickListener(view -> IntegralPayActivity.this.finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_pay;
    }

}
