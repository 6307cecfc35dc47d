/*
 * Drives the reset-password screen. It passes the phone, verification code and new password to
 * ForgetPasswordPresenter, and asks the presenter to text a code. The send-code button runs a
 * countdown whose start time is saved with SpUtils under "date_difference_send", so initView and
 * onStart can resume the remaining time after the view is rebuilt or the fragment restarts. A
 * single Disposable field holds the running countdown, and onStop and onDestroy dispose it.
 * Presenter callbacks show their message as a toast, and a successful verification closes the host
 * activity.
 */
package net.telvilin.zhanwang.frags.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.account.ForgetPasswordPresenter;
import net.telvilin.zhanwang.view.ForgetPassword2View;
import net.telvilin.zhanwang.view.ForgetPasswordView;

public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView, ForgetPassword2View {
    EditText mEtPassword;
    /**
     * Holds the countdown most recently started by sendCodeStatus; it stays null until the first
     * countdown, which is why the lifecycle methods check for null.
     */
    private Disposable disposable;
    private Button mBtnCode;
    private Button mBtnNext;
    private EditText mEtYanzhengma;
    private EditText mEtPhone;

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forget_password1;
    }

    @Override
    protected void initView(View rootView) {
        mEtPhone = (EditText) rootView.findViewById(R.id.et_phone);
        mEtYanzhengma = (EditText) rootView.findViewById(R.id.et_yanzhengma);
        mEtPassword = (EditText) rootView.findViewById(R.id.et_password);
        mBtnCode = (Button) rootView.findViewById(R.id.btn_code);
        mBtnNext = (Button) rootView.findViewById(R.id.btn_next);
        // The gap between now and the saved send time decides whether a countdown is still
        // running. A difference of 20 resumes the countdown for 60 - 20 = 40 ticks.
        Date date = new Date();
        // Defaults to 0L when no send time has been saved yet.
        Long spDate = (Long) SpUtils.get("date_difference_send", 0L);
        Long value = DateUtils.getDateDifference(date, new Date(spDate));
        // resume a countdown still running from the last send
        if (value > 0 && value < 60) {
            sendCodeStatus(mBtnCode, 60 - Integer.valueOf(value.toString()));
        }
    }

    /**
     * Disables the button and ticks once a second, starting at once. take(seconds) lets ticks 0
     * through seconds-1 pass, so with 60 the label counts down from 60 to 1. Completion restores
     * the label and enables the button right after the last tick. Ticks are produced on the io
     * scheduler and observed on the main thread, because the button may only be touched there.
     */
    public void sendCodeStatus(final Button mBtnVerificationCode, final int seconds) {
        mBtnVerificationCode.setEnabled(false);
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mBtnVerificationCode.setText((seconds - aLong) + "秒后获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mBtnVerificationCode.setText("发送验证码");
                        mBtnVerificationCode.setEnabled(true);
                    }
                })
                .subscribe();
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        ImageUtils.setDrawableSize(mEtPhone);
        ImageUtils.setDrawableSize(mEtYanzhengma);
    }

    private void initEvent() {
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the password is trimmed; the code and the phone are sent exactly as typed.
                mPresenter.changePassword(mEtPassword.getText().toString().trim(), mEtYanzhengma.getText().toString(), mEtPhone.getText().toString());
            }
        });
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phone", mEtPhone.getText().toString());
                // The dialing prefix is sent without its plus sign, so "+86" goes as "86".
                map.put("pre_phone", prePhone.replace("+", ""));
                map.put("type", "2");
                mPresenter.sendCode(map);
            }
        });
    }

    /**
     * This is a fixed prefix; getCountryCodeSuccess leaves it unchanged.
     */
    private String prePhone = "+86";

    @Override
    public void showProgress(int progressColor) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onVerifySuccess(StaticResult staticResult) {
        // Shows the server's message as a toast, then finishing the host activity leaves this
        // screen.
        T.showShort(staticResult.getMsg());
        getActivity().finish();
    }

    @Override
    public void onVerifyFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    public void sendSmsFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    public void sendSmsSuccess() {
        T.showShort("验证码发送成功");
        // The countdown starts only after the send is confirmed. The saved time lets a later
        // initView or onStart continue the countdown from where it left off.
        sendCodeStatus(mBtnCode, 60);
        SpUtils.put("date_difference_send", new Date().getTime());
    }

    @Override
    public void getCountryCodeFaild(String msg) {

    }

    @Override
    public void getCountryCodeSuccess(CountryCodeResult.Data mData) {

    }

    /**
     * A countdown that onStop disposed is resumed for the seconds left, or the button is enabled
     * again once the 60 seconds are over.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Acts only after a countdown has been started and its subscription is disposed. On the
        // very first start disposable is null, and initView has already handled resuming.
        if (null != mBtnCode && null != disposable && disposable.isDisposed()) {
            Long spDate = (Long) SpUtils.get("date_difference_send", 0L);
            Long value = DateUtils.getDateDifference(new Date(), new Date(spDate));
            if (value > 0 && value < 60) {
                sendCodeStatus(mBtnCode, 60 - Integer.valueOf(value.toString()));
            } else {
                mBtnCode.setText("发送验证码");
                mBtnCode.setEnabled(true);
            }
        }
    }

    /**
     * Disposing here stops the ticks from touching the button after the fragment stops. The
     * completion action then never runs, so the label and disabled state stay as they were until
     * onStart resumes the countdown or re-enables the button.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the disposal from onStop; the isDisposed check avoids disposing a subscription
        // that is already disposed.
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
