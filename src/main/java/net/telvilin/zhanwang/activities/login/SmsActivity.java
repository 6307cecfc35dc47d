/*
 * Handles entry of the SMS verification code. initLayout starts the resend countdown, resuming it
 * from the send time that LoginRegisterActivity stored, and reads the "phone" extra. Tapping next
 * sends the phone number and the typed code to the presenter's checkSms. A successful check
 * triggers smsLogin for the same number. If that login succeeds, MainActivity opens; if it fails,
 * SetupActivty opens with the phone number. The countdown subscription is tied to the activity
 * lifecycle through AutoDispose.
 */
package net.telvilin.zhanwang.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.account.SmsPresenter;
import net.telvilin.zhanwang.view.ISmsView;

/**
 * 进行输入验证码
 */
public class SmsActivity extends BaseActivity<ISmsView, SmsPresenter> implements ISmsView {
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.btn_login_sms_next)
    Button mBtnLoginSmsNext;
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.et_verify)
    EditText mEtVerify;

    private Disposable disposable;

    /**
     * This is true from the first countdown tick until onComplete, and false afterwards.
     */
    private boolean isSendSms;
    private String phoneNumber;

    @Override
    protected SmsPresenter createPresenter() {
        return new SmsPresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        Date date = new Date();
        // The default of 0L is used when no send time has been stored.
        Long sendTime = (Long) SpUtils.get("date_difference_send", 0L);
        Long dateDifference = DateUtils.getDateDifference(date, new Date(sendTime));
        // Example: a difference of 15 starts a countdown from 45. Otherwise a fresh
        // 60-step countdown starts.
        if (dateDifference > 0 && dateDifference < 60) {
            // The difference is converted to int through its string form. Inside this range, 60
            // minus the difference is between 1 and 59.
            sendCodeStatus(mTvCountDown, 60 - Integer.valueOf(dateDifference.toString()));
        } else {
            sendCodeStatus(mTvCountDown, 60);
        }
        //接收intent传递的手机号
        phoneNumber = getIntent().getStringExtra("phone");
    }

    @Override
    protected void init() {
        initEvent();
    }


    private void initEvent() {

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }


    @OnClick({R.id.btn_login_sms_next})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.btn_login_sms_next:
                HashMap<String, String> map = new HashMap<>();
                map.put("phone",phoneNumber);
                map.put("checkCode",mEtVerify.getText().toString());
                // The presenter replies through checkSmsSuccess or checkSmsFaild.
                mPresenter.checkSms(map);
                break;
        }
    }

    /*
    验证码发送的状态
     */
    public void sendCodeStatus(final TextView mTvCountDown, final int seconds) {
        // The view stays disabled until onComplete enables it again.
        mTvCountDown.setEnabled(false);
        // interval emits 0, 1, 2 and so on, starting at once and then every second. take(seconds)
        // stops after `seconds` values. For example, with 45 the text counts from "(45)" at value
        // 0 down to "(1)" at value 44, and onComplete runs about 44 seconds later. Updates arrive
        // on the main thread. AutoDispose ends the subscription at the lifecycle event that
        // matches the state when it was made.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<Long>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Long value) {
                        isSendSms = true;
                        mTvCountDown.setText("重新发送(" + (seconds - value) + ")");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mTvCountDown.setText("发送验证码");
                        mTvCountDown.setEnabled(true);
                        isSendSms = false;
                    }
                });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_sms;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void checkSmsSuccess() {
        // A passed code check leads to a login attempt with the same phone number. Its outcome
        // arrives in smsLoginSuccess or smsLoginFaild.
        mPresenter.smsLogin(phoneNumber);

    }

    @Override
    public void checkSmsFaild(String message) {
        T.showShort(message);
    }

    @Override
    public void smsLoginSuccess() {
        startActivity(this, MainActivity.class, true);
    }

    @Override
    public void smsLoginFaild() {
        // A failed SMS login leads to the password setup screen, which reads the number under the
        // "phone" key.
        Intent intent = new Intent(this, SetupActivty.class);
        intent.putExtra("phone",phoneNumber);
        startActivity(intent, true);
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
