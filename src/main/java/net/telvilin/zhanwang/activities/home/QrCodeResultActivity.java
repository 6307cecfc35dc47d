/*
 * Shows the raw text of a scan that was not handled as an app QR code, read from the "result"
 * extra, under a title bar whose left button closes the screen.
 */
package net.telvilin.zhanwang.activities.home;

import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class QrCodeResultActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private TextView mTv;

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTv = (TextView) findViewById(R.id.tv);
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
        // If the extra is missing, getStringExtra returns null and the text view is left blank.
        mTv.setText(getIntent().getStringExtra("result"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qr_code_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since this screen only displays text.
        return null;
    }
}
