/*
 * Lets the user change their password inside the settings host, which this fragment switches to
 * its password title-bar type. The user picks a dialing prefix, requests an SMS code, then submits
 * the new password, code and phone through ForgetPasswordPresenter. The presenter answers through
 * the ForgetPasswordView callbacks further down. The country list arrives from getCountryCode and
 * is kept in countryCodeData for the prefix picker, whose result updates prePhone. A successful
 * send starts a 60-second button countdown and stores the send time under a preference key that
 * ForgetPasswordActivity also reads and writes, so a reopened screen resumes the remaining
 * countdown. A successful change logs the user out.
 */
package net.telvilin.zhanwang.activities.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.ChoiceCountryActivity;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseSettingMoreFragment;
import net.telvilin.zhanwang.presenter.account.ForgetPasswordPresenter;
import net.telvilin.zhanwang.view.ForgetPasswordView;

public class ChangePasswordFragment extends BaseSettingMoreFragment<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView {
    private EditText mEtPhone;
    private EditText mEtPwd;
    private EditText mEtYanzhengma;
    private Button mBtnCode;
    private Button mBtnChangePwd;
    private TextView mTvPhoneAddress;
    /**
     * Country list set by getCountryCodeSuccess; it stays null until that callback runs, and the
     * prefix picker will not open while it is null.
     */
    private CountryCodeResult.Data countryCodeData;
    /**
     * Selected dialing prefix including its plus sign; it defaults to +86 and is replaced by
     * whatever the picker returns.
     */
    private String prePhone = "+86";

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        mEtPhone = (EditText) inflate.findViewById(R.id.et_phone);
        mEtPwd = (EditText) inflate.findViewById(R.id.et_pwd);
        mEtYanzhengma = (EditText) inflate.findViewById(R.id.et_yanzhengma);
        mBtnCode = (Button) inflate.findViewById(R.id.btn_code);
        mBtnChangePwd = (Button) inflate.findViewById(R.id.btn_change_pwd);
        mTvPhoneAddress = (TextView) inflate.findViewById(R.id.tv_phone_address);
        ImageUtils.setDrawableSize(mEtPhone);
        ImageUtils.setDrawableSize(mEtPwd);
        ImageUtils.setDrawableSize(mEtYanzhengma);
        //拿到当前时间
        Date currentDate = new Date();
        //拿到最后一次发验证码时间 如果没有验证码 发现是0
        Long sendTime = (Long) SpUtils.get("date_difference_send", 0L);
        // With nothing stored, sendTime is 0, so the other date is the epoch, far from the current
        // time.
        Long differentSeconds = DateUtils.getDateDifference(currentDate, new Date(sendTime));
        // 如果当前时间>最后一次发验证码时间<60 就是1分钟内 显示验证码的状态
        if (differentSeconds > 0 && differentSeconds < 60) {
            // Resumes the countdown for what is left of the 60 seconds, so a difference of 20
            // restarts it at 40; the Long is converted through its string, which fits an int
            // because it is below 60.
            sendCodeStatus(mBtnCode, 60 - Integer.valueOf(differentSeconds.toString()));
        }
    }

    @Override
    protected void setCurrentType() {
        setCustomTitleBarType(SettingActivity.Type.password);
    }

    @Override
    protected void init() {
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", mEtPhone.getText().toString());
                // The plus is stripped before sending, so +86 goes out as 86; the phone is sent
                // untrimmed and type is fixed at 2.
                map.put("pre_phone", prePhone.replace("+", ""));
                map.put("type", "2");
                mPresenter.sendCode(map);
            }
        });
        mBtnChangePwd.setOnClickListener(view -> {
            // Argument order is new password, code, phone; only the phone is trimmed here.
            mPresenter.changePassword(mEtPwd.getText().toString(), mEtYanzhengma.getText().toString(), mEtPhone.getText().toString().trim());
        });
        mTvPhoneAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the country list has loaded do nothing.
                if (countryCodeData != null) {
                    Intent intent = new Intent(getActivity(), ChoiceCountryActivity.class);
                    intent.putExtra("countryCodeData", countryCodeData);
                    // Uses request code 0, which onActivityResult does not check.
                    startActivityForResult(intent, 0);
                }
            }
        });
        mPresenter.getCountryCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent leaves prePhone unchanged; any non-null result
        // replaces it, whatever the request or result code.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        prePhone = extras.getString("pretel");
        mTvPhoneAddress.setText(prePhone);
    }

    public void sendCodeStatus(Button mBtnVerificationCode, final int seconds) {
        mBtnVerificationCode.setEnabled(false);
        // Emits 0, 1 … seconds-1 one second apart, starting at once, so the label counts down from
        // seconds to 1; with 60 it shows 60 through 1 and then resets. Ticks are delivered on the
        // main thread for the view updates, and AutoDispose ends the subscription at the
        // fragment's matching lifecycle end event, so the button is not touched after teardown.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        mBtnVerificationCode.setText((seconds - aLong) + "秒后获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mBtnVerificationCode.setText("发送验证码");
                        mBtnVerificationCode.setEnabled(true);
                    }
                });
    }

    @Override
    public void onVerifySuccess(StaticResult result) {
        T.showShort(result.getMsg());
        // After showing the server message, calls the inherited loginOut, so a successful change
        // ends the session instead of returning to settings.
        loginOut();
    }

    @Override
    public void onVerifyFailed(String msg) {
        T.showShort(msg);
    }


    @Override
    public void sendSmsFailed(String message) {
        T.showShort(message);
    }

    @Override
    public void sendSmsSuccess() {
        T.showShort("验证码发送成功");
        // Starts a full 60-second countdown and records the send time in milliseconds, so initView
        // here, or ForgetPasswordActivity, which uses the same key, can resume it.
        sendCodeStatus(mBtnCode, 60);
        SpUtils.put("date_difference_send", new Date().getTime());
    }

    @Override
    public void getCountryCodeFaild(String err) {
        T.showShort(err);
    }

    @Override
    public void getCountryCodeSuccess(CountryCodeResult.Data data) {
        // Storing the list is what lets the prefix tap handler open the picker.
        this.countryCodeData = data;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProgress(int load) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Restores the settings title-bar type that setCurrentType replaced with password, then
        // pops this fragment and returns true.
        setCustomTitleBarType(SettingActivity.Type.setting);
        popBackStack();
        return true;
    }
}
