/*
 * Shows the phone login and registration entry screen. init skips straight to MainActivity when
 * Account already holds a non-empty UUID, and it always asks the presenter for country codes. The
 * result is kept in countryCodeData and passed on to the country picker and the phone-password
 * screen. Tapping next sends the phone number and the country prefix to the presenter. A
 * successful sendSmsSuccess then saves the send time and opens SmsActivity with the phone number.
 * A prefix returned by either child screen replaces prePhone and the shown prefix. A connectivity
 * receiver is registered while the activity is resumed.
 */
package net.telvilin.zhanwang.activities.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.presenter.account.LoginRegisterPresenter;
import net.telvilin.zhanwang.receiver.NetWorkStateReceiver;
import net.telvilin.zhanwang.view.LoginRegisterView;

/**
 * 用来创建登录和注册的activity
 */
public class LoginRegisterActivity extends BaseActivity<LoginRegisterView, LoginRegisterPresenter>
        implements LoginRegisterView {


    /**
     * The receiver is created in onResume and set to null in onPause, so each resume builds a new
     * one.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    private String phoneNumber;

    /**
     * The leading plus sign is removed before sending, so "+86" goes out as "86". onActivityResult
     * replaces this value with the returned "pretel" extra.
     */
    private String prePhone = "+86";
    @BindView(R.id.tv_phone_address)
    TextView mTvPhoneAddress;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.tv_login_phone_pwd)
    TextView mTvLoginPhonePwd;
    @BindView(R.id.btn_login_next)
    Button mBtnLoginNext;
    @BindView(R.id.tv_login_agreement)
    TextView mTvLoginAgreement;
    /**
     * This stays null until getCountryCodeSuccess runs, and while it is null, taps on ll_code do
     * nothing.
     */
    private CountryCodeResult.Data countryCodeData;

    /**
     * A receiver is registered here on every resume and unregistered in onPause.
     */
    @Override
    protected void onResume() {
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only the connectivity change action is in the filter, so the receiver sees no other
        // broadcasts.
        registerReceiver(netWorkStateReceiver, filter);

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected LoginRegisterPresenter createPresenter() {
        return new LoginRegisterPresenter();
    }

    @Override
    public void initWidows() {
        super.initWidows();
    }

    @Override
    protected void initLayout() {
        // This fills the @BindView fields and click wiring that initData and onViewTouch later
        // rely on.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // initData runs first. Even when initLogin moves on to MainActivity, the country code
        // request is still sent.
        initData();
        initLogin();
        mPresenter.getCountryCode();
    }

    private void initLogin() {
        // A non-empty stored UUID counts as already logged in. onLoginSuccess then opens the main
        // screen and sets the login flag.
        if (!TextUtils.isEmpty(Account.getUUID())) {
            onLoginSuccess();
        }
    }

    private void initData() {
        // Html.fromHtml turns the font tag into a colored span, so only the bracketed agreement
        // title shows in #ef8f0f.
        Spanned spanned = Html.fromHtml("登录即表明同意<font color=#ef8f0f>《用户协议及隐私政策》</font>");
        mTvLoginAgreement.setText(spanned);
    }


    @OnClick({R.id.btn_login_next, R.id.tv_login_phone_pwd, R.id.ll_code, R.id.tv_login_agreement})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.btn_login_next:
                /*
                此处应该判断电话号码
                 */
                phoneNumber = mEtLoginPhone.getText().toString().trim();
                // The phone number is kept in a field so that sendSmsSuccess can pass the same
                // number on to SmsActivity.
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phoneNumber);
                map.put("pre_phone", prePhone.replace("+", ""));
                map.put("type", "1");
                // The presenter reports the outcome through sendSmsSuccess or sendSmsFaild.
                mPresenter.sendCode(map);

                break;
            case R.id.tv_login_phone_pwd:
                Intent intent1 = new Intent(this, LoginPhonePwdActivity.class);
                intent1.putExtra("countryCodeData", countryCodeData);
                // Both child screens are started with request code 0, and onActivityResult ignores
                // the code. Any result that carries data therefore updates the prefix.
                startActivityForResult(intent1, 0);
                break;
            case R.id.ll_code:
                if (countryCodeData != null) {
                    Intent intent = new Intent(this, ChoiceCountryActivity.class);
                    intent.putExtra("countryCodeData", countryCodeData);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_login_agreement:
                startActivity(new Intent(mActivity, AgreementActivity.class), false);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that closes without setting a result delivers null data, and the current prefix
        // is then kept.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        prePhone = extras.getString("pretel");
        mTvPhoneAddress.setText(prePhone);
    }

    @Override
    public void showProgress(int stringId) {
        CustomDialogUtils.showTipDialog(getString(stringId));
    }

    @Override
    public void hiddenProgress() {
        CustomDialogUtils.dismiss();
    }

    @Override
    public void onLoginSuccess() {
        // This is also reached from initLogin, so an existing UUID and a fresh login lead to the
        // same screen change and flag update.
        startActivity(this, MainActivity.class, true);
        Account.setIsLogin(true);
    }

    @Override
    public void onLoginFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    public void onRegisterSuccess() {
        T.showShort("注册成功");
    }

    @Override
    public void onRegisterFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void sendSmsFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void sendSmsSuccess() {
        T.showShort("验证码发送成功");

        // SmsActivity reads this "phone" extra. It also reads the date_difference_send time stored
        // next, to resume its resend countdown.
        Intent login = new Intent(this, SmsActivity.class);
        login.putExtra("phone", phoneNumber);
        startActivity(login);
        //进行存储当前发送验证码的时间
        SpUtils.put("date_difference_send", new Date().getTime());

    }

    @Override
    public void getIndustrySuccess(List<IndustryList.DataBean> data) {

    }

    @Override
    public void getIndustryFaild(String message) {
        T.showShort(message);
    }

    @Override
    public void getIdentitySuccess(List<IdentityList.DataBean> data) {

    }

    @Override
    public void getIdentityFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void getCountryCodeSuccess(CountryCodeResult.Data countryCodeData) {
        // The stored value is later passed as the "countryCodeData" extra to ChoiceCountryActivity
        // and LoginPhonePwdActivity.
        this.countryCodeData = countryCodeData;
    }

    @Override
    public void getCountryCodeFaild(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has normally unregistered and cleared the receiver already; the null check
        // skips it then.
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
    }
}
