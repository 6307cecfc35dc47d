/*
 * Handles a forgotten password. The user chooses a dialing prefix, requests an SMS code, and
 * submits phone, code and new password in one step through ForgetPasswordPresenter. The
 * presenter's ForgetPasswordView callbacks show messages, start the resend countdown, or close the
 * screen on success. The country list for the prefix picker comes from the launching intent's
 * countryCodeData extra and not from the presenter, whose country callbacks are empty here. The
 * resend countdown follows the same rules as ChangePasswordFragment and shares its stored send
 * time, but it runs as a Flowable kept in disposable so that onDestroy can cancel it.
 */
package net.telvilin.zhanwang.activities.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.login.ChoiceCountryActivity;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.account.ForgetPasswordPresenter;
import net.telvilin.zhanwang.view.ForgetPassword2View;
import net.telvilin.zhanwang.view.ForgetPasswordView;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView, ForgetPassword2View {
    private CustomTitleBar mCtb;
    private EditText mEtPhone;
    private EditText mEtYanzhengma;
    private EditText mEtPassword;
    private Button mBtnCode;
    private Button mBtnNext;
    /**
     * Countdown subscription from sendCodeStatus; each call overwrites it, and onDestroy disposes
     * it if it is still running.
     */
    private Disposable disposable;
    private TextView mTvPhoneAddress;
    /**
     * Dialing prefix with its plus sign; defaults to +86 and is replaced by the picker's result.
     */
    private String prePhone = "+86";
    /**
     * Country list passed in by the launching screen; null when the extra is absent, which keeps
     * the prefix picker closed.
     */
    public CountryCodeResult.Data data;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtYanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        //拿到当前时间
        Date currentDate = new Date();
        //拿到最后一次发验证码时间 如果没有验证码 发现是0
        Long sendTime = (Long) SpUtils.get("date_difference_send", 0L);
        // A missing send time reads as 0, so the comparison date is the epoch.
        Long differentSeconds = DateUtils.getDateDifference(currentDate, new Date(sendTime));
        // 如果当前时间>最后一次发验证码时间<60 就是1分钟内 显示验证码的状态
        if (differentSeconds > 0 && differentSeconds < 60) {
            // A gap of 45 restarts the countdown at 15; this runs in initLayout, so mBtnCode has
            // to be bound above before this point.
            sendCodeStatus(mBtnCode, 60 - Integer.valueOf(differentSeconds.toString()));
        }
    }

    public void sendCodeStatus(Button mBtnVerificationCode, final int seconds) {
        mBtnVerificationCode.setEnabled(false);
        // Ticks 0 to seconds-1, one per second, on the main thread; doOnNext shows seconds minus
        // the tick (60, 59 … 1) and doOnComplete resets the label and re-enables the button. The
        // empty subscribe only starts the flow, and because no lifecycle scope is attached, the
        // stored disposable is the only way to stop it.
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mBtnVerificationCode.setText((seconds - aLong) + "秒后获取");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mBtnVerificationCode.setText("发送验证码");
                        mBtnVerificationCode.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    protected void init() {
        ImageUtils.setDrawableSize(mEtPhone);
        ImageUtils.setDrawableSize(mEtYanzhengma);
        initEvent();
        // This runs after initEvent, but the picker handler reads the field only when tapped, by
        // which time it holds the extra.
        data = (CountryCodeResult.Data) getIntent().getSerializableExtra("countryCodeData");
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                ForgetPasswordActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same argument order as the fragment (password, code, phone), but here the
                // password is trimmed and the phone is not.
                mPresenter.changePassword(mEtPassword.getText().toString().trim(), mEtYanzhengma.getText().toString(), mEtPhone.getText().toString());
            }
        });
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", mEtPhone.getText().toString());
                // Request body: the raw phone, the prefix without its plus (+86 becomes 86), and a
                // fixed type of 2.
                map.put("pre_phone", prePhone.replace("+", ""));
                map.put("type", "2");
                mPresenter.sendCode(map);
            }
        });
        mTvPhoneAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker uses the country list without a null check, so it is not opened
                // while the list is missing.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(ForgetPasswordActivity.this, ChoiceCountryActivity.class);
                // Passes the extra read again from the launching intent, which is the same value
                // stored in data during init.
                intent.putExtra("countryCodeData", (CountryCodeResult.Data) getIntent().getSerializableExtra("countryCodeData"));
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent keeps the current prefix; request and result
        // codes are not checked.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        prePhone = extras.getString("pretel");
        mTvPhoneAddress.setText(prePhone);
    }

    @Override
    public void onVerifySuccess(StaticResult result) {
        T.showShort(result.getMsg());
        // Closes the screen after a successful reset, unlike the fragment, which logs out instead.
        finish();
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
        // Starts a 60-second countdown and saves the send time in milliseconds so a reopened
        // screen resumes it.
        sendCodeStatus(mBtnCode, 60);
        SpUtils.put("date_difference_send", new Date().getTime());
    }

    @Override
    public void getCountryCodeSuccess(CountryCodeResult.Data data) {

    }

    @Override
    public void getCountryCodeFaild(String err) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
        }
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
        // Stops a countdown that is still running, so no tick updates the button after the
        // activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
