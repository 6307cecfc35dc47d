/*
 * Lets the user set a password for a phone number and register it. The screen is reached from
 * SmsActivity when SMS login fails. Tapping next sends the trimmed password and the "phone" intent
 * extra to the presenter's resigerPhone. The presenter replies through loginSuccess, which opens
 * MainActivity, or loginFaild, which shows the message. Tapping the left side of the title bar
 * closes the screen.
 */
package net.telvilin.zhanwang.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.account.LoginPhonePresenter;
import net.telvilin.zhanwang.view.LoginPhoneView;

/**
 * 设置密码并注册
 */
public class SetupActivty extends BaseActivity<LoginPhoneView, LoginPhonePresenter> implements LoginPhoneView {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    private String phone;
    @BindView(R.id.ctb)
    CustomTitleBar customTitleBar;

    @Override
    protected LoginPhonePresenter createPresenter() {
        return new LoginPhonePresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The left click of the title bar simply finishes the activity, returning to whatever lies
        // below it in the back stack.
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_login_pwd_next)
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case (R.id.btn_login_pwd_next):
                HashMap<String, String> nextmap = new HashMap<>();
                nextmap.put("password", mEtPassword.getText().toString().trim());
                // The phone number is read from the launching intent on each tap. SmsActivity puts
                // it there under the same "phone" key.
                nextmap.put("phone", getIntent().getStringExtra("phone"));
                // The outcome comes back through loginSuccess or loginFaild below.
                mPresenter.resigerPhone(nextmap);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setup_activty;
    }


    @Override
    public void loginSuccess(SmsLogin data) {
        startActivity(this, MainActivity.class, true);

    }

    @Override
    public void loginFaild(String message) {
        T.showShort(message);
    }

    @Override
    public void showProgress(int stringId) {
        CustomDialogUtils.showTipDialog(getString(stringId));

    }

    @Override
    public void hiddenProgress() {
        CustomDialogUtils.dismiss();
    }
}
