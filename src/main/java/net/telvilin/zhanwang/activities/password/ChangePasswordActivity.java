/*
 * Inflates the change-password layout, binds the title bar, the three inputs and the two buttons,
 * and wires only the title bar, so either title button closes the screen. No listeners are
 * attached to the inputs or buttons, and no presenter is created, so nothing typed here is sent
 * anywhere from this class.
 */
package net.telvilin.zhanwang.activities.password;

import android.widget.Button;
import android.widget.EditText;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ChangePasswordActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private EditText mEtYanzhengma;
    private Button mBtnCode;
    private Button mBtnChangePwd;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtYanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnChangePwd = (Button) findViewById(R.id.btn_change_pwd);
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        // The right title reads 取消 (cancel), and both title buttons call finish, so cancel and
        // back behave the same.
        mCtb.setRightTitle("取消");
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                ChangePasswordActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                ChangePasswordActivity.this.finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means there is no presenter behind this screen.
        return null;
    }
}
