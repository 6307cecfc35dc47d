/*
 * Phone-and-password login screen built on LoginPresenter. It implements LoginView so the
 * presenter can report back through onLoginSuccess, onLoginFailed and the progress methods.
 * onViewTouch, wired by the binder, handles the links and the login button: it closes the screen,
 * opens password recovery or the country-code picker, or passes the trimmed inputs to the
 * presenter. The prefix chosen in the picker comes back through onActivityResult and is shown in
 * the prefix text view.
 */
package net.telvilin.zhanwang.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.password.ForgetPasswordActivity;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.account.LoginPresenter;
import net.telvilin.zhanwang.view.LoginView;

/**
 * 登录界面，用手机号密码登录
 */
public class LoginPhonePwdActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

	@BindView(R.id.ctb)
	CustomTitleBar ctb;
	@BindView(R.id.tv_login_sms)
	TextView tvLoginSMS;
	@BindView(R.id.tv_login_forget_password)
	TextView tvLoginForgetPassword;
	@BindView(R.id.et_login_phone)
	EditText etLoginPhone;
	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.tv_phone_address)
	TextView mTvPhoneAddress;
	/**
	 * Calling-code prefix last returned by the picker; null until one is chosen.
	 */
	String prePhone;

	@Override
	protected int getLayout() {
		return R.layout.activity_login_phone_pwd;
	}

	@Override
	protected LoginPresenter createPresenter() {
		return new LoginPresenter();
	}

	@Override
	protected void initLayout() {
		ButterKnife.bind(this);
	}

	@Override
	protected void init() {
		initEvent();
	}

	/**
	 * 初始化界面事件
	 */
	private void initEvent() {
		ctb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {

			@Override
			public void onLeftClick() {
				finish();
			}

		});
	}

	@OnClick({R.id.tv_login_sms, R.id.tv_login_forget_password, R.id.btn_login,R.id.tv_phone_address})
	public void onViewTouch(View view) {
		switch (view.getId()) {
			case R.id.tv_login_sms:
				finish();
				break;
			case R.id.tv_login_forget_password:
				Intent forgetPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
				// Forwards the "countryCodeData" extra this screen received, as is, to the
				// recovery screen.
				forgetPasswordIntent.putExtra("countryCodeData", (CountryCodeResult.Data) getIntent().getSerializableExtra("countryCodeData"));
				this.startActivity(forgetPasswordIntent,false);
				break;
			case R.id.btn_login:
				// Both values are trimmed, so leading or trailing spaces never reach the
				// presenter.
				mPresenter.login(etLoginPhone.getText().toString().trim(), etPassword.getText().toString().trim());
				break;
			case R.id.tv_phone_address:
				Intent choiceCountryCodeIntent = new Intent(this, ChoiceCountryActivity.class);
				// Passes on the "countryCodeData" extra this screen was started with.
				// ChoiceCountryActivity uses it without a null check, so the picker is not opened
				// when that extra is missing.
				CountryCodeResult.Data countryCodeData = (CountryCodeResult.Data) getIntent().getSerializableExtra("countryCodeData");
				if (countryCodeData == null) break;
				choiceCountryCodeIntent.putExtra("countryCodeData", countryCodeData);
				this.startActivityForResult(choiceCountryCodeIntent, 0);
				break;
		}
	}
	/**
	 * 接收传回来的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request or result code is accepted. Only a missing result intent is ignored, as when
		// the picker is closed with its back button without choosing.
		if (data == null) return;
		prePhone = data.getExtras().getString("pretel");
		mTvPhoneAddress.setText(prePhone);
	}

	@Override
	public void onLoginSuccess() {
		Account.setIsLogin(true);
		Intent mainIntent = new Intent(this, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the login screens from the back stack, so
		// pressing back in MainActivity does not return here.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent, true);
	}

	@Override
	public void onLoginFailed(String message) {
		T.showShort(message);
	}

	@Override
	public void showProgress(int tipsResID) {
		// tipsResID is a string resource id, resolved to text before the dialog is shown.
		CustomDialogUtils.showTipDialog(getString(tipsResID));
	}

	@Override
	public void hiddenProgress() {
		CustomDialogUtils.dismiss();
	}

}
