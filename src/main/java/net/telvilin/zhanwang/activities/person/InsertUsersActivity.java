/*
 * Adds a child user account in two steps. The code button asks the presenter to send an SMS
 * verification code to the typed phone number, and once the presenter reports success through
 * sendSmsSuccess, the number is stored in phone. The add button then checks phone, password and
 * code in that order, showing a message for the first empty one. It sends a ChildUserRequest
 * through Network.remote() on the IO scheduler and handles the result on the main thread. A status
 * of 200 posts an UpdateUsers event on the default EventBus and closes the screen; any other
 * status shows the server's message.
 */
package net.telvilin.zhanwang.activities.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.UpdateUsers;
import net.telvilin.zhanwang.common.bean.request.ChildUserRequest;
import net.telvilin.zhanwang.common.bean.result.InsertChildUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.InsertUsersPresenter;
import net.telvilin.zhanwang.view.IInsertUsersView;

import org.greenrobot.eventbus.EventBus;

public class InsertUsersActivity extends BaseActivity<IInsertUsersView, InsertUsersPresenter> implements IInsertUsersView {

    private Button mBtnCode;
    /**
     * Phone number sent with the add request. It stays empty until an SMS code has been sent
     * successfully, so adding without first requesting a code stops at the phone check.
     */
    private String phone = "";
    private CustomTitleBar mCtb;
    private LinearLayout mLlLogin;

    private EditText mEtPhone;
    private EditText mEtPwd;
    private Button mBtnLogin;
    private TextView tvAccount;
    private EditText mEtRegisterYanzhengma;
    private String suffix;


    @Override
    protected InsertUsersPresenter createPresenter() {
        return new InsertUsersPresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPwd = (EditText) findViewById(R.id.et_password);
        mEtRegisterYanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        tvAccount = (TextView) findViewById(R.id.tv_account);

    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // Passes the raw field text to the presenter with no local check; the presenter answers
        // through sendSmsSuccess or sendSmsFaild.
        mBtnCode.setOnClickListener(view -> mPresenter.sendSmsCode(mEtPhone.getText().toString()));
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                InsertUsersActivity.this.closeActivity(InsertUsersActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertChildUser();
            }
        });
    }

    /**
     * Nothing is sent unless phone, password and code are all non-empty. The checks are nested, so
     * only the first missing value is reported.
     */
    private void insertChildUser() {
        ChildUserRequest request = new ChildUserRequest();
        // Checks the stored phone, not the phone field, so a number typed or changed after the
        // code was sent is not the one submitted.
        if (!TextUtils.isEmpty(phone)) {
            String pwd = mEtPwd.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                String code = mEtRegisterYanzhengma.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    request.setPhone(phone);
                    request.setCheckCode(code);
                    request.setPassword(pwd);
                    Network.remote()
                            .insertChildUsers(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<InsertChildUser>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(InsertChildUser insertChildUser) {
                                    L.e("--------------------"+insertChildUser);
                                    // Only status 200 counts as added. For any other status the
                                    // response message is shown and the screen stays open, so the
                                    // user can retry.
                                    if (insertChildUser.getStatus() == 200) {
                                        T.showShort("添加成功");
                                        UpdateUsers updateUsers = new UpdateUsers();
                                        updateUsers.setWhat(10);
                                        // Posted before closing so subscribers of UpdateUsers
                                        // learn of the new user; the event's what value is set to
                                        // 10 just above.
                                        EventBus.getDefault().post(updateUsers);
                                        InsertUsersActivity.this.closeActivity(InsertUsersActivity.this);
                                    }else{
                                        T.showShort(insertChildUser.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request is printed and a failure message is shown;
                                    // the screen stays open.
                                    e.printStackTrace();
                                    T.showShort("添加失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    T.showShort("验证码不能为空");
                }
            } else {
                T.showShort("密码不能为空");
            }
        } else {
            T.showShort("手机号不能为空");
        }

    }

    @Override
    public void sendSmsSuccess(StaticResult user) {
        // Reads the field when this success callback runs, so the stored number is whatever the
        // field holds at that moment.
        phone = mEtPhone.getText().toString();
    }


    @Override
    public void sendSmsFaild(String msg) {
        // Shows the presenter's message and leaves phone unchanged.
        T.showShort(msg);
    }

    private void initData() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_creat_subuser;
    }
}
