/*
 * Drives a password reset in steps against ForgetPassword1Model: sending an SMS code, verifying
 * phone plus code, changing the password, and loading country code data. Where a method checks its
 * inputs, bad input shows a toast and returns early. Otherwise the method issues one asynchronous
 * call and hands the result to a view method. Verification and password change share
 * onVerifySuccess and onVerifyFailed, so the view must tell them apart by which call it made.
 */
package net.telvilin.zhanwang.presenter.account;

import android.text.TextUtils;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.account.ForgetPassword1Model;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ForgetPasswordView;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPassword1Model, ForgetPasswordView> {
    private final ForgetPassword1Model model = new ForgetPassword1Model();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * The request map is passed through unchecked, so the caller must fill in the phone and any
     * other fields the model needs. On success the StaticResult is discarded.
     */
    public void sendCode(HashMap<String, String> sendRequest) {
        model.sendCode(sendRequest, new IModel.DataResultCallBack<StaticResult>() {

            @Override
            public void onSuccess(StaticResult result) {
                getIView().sendSmsSuccess();
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().sendSmsFailed((String) errorMsg);
            }
        });
    }

    public void smsCodeVerify(String phone, String smscode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smscode)) {
            T.showShort(R.string.phone_and_smscode_not_empty);
            return;
        }
        // The keys "phone" and "checkCode" are the field names sent to the model.
        HashMap<String, String> temp = new HashMap<>();
        temp.put("phone", phone);
        temp.put("checkCode", smscode);
        model.smsCodeVerify(temp, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().onVerifySuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().onVerifyFailed((String) errorMsg);
            }
        });
    }

    /**
     * Takes a single password, which must be non-null, and only bounds its length to 8 to 16
     * characters. For example, a 20-character password is rejected and never reaches the model.
     */
    public void changePassword(String pwd, String smscode, final String phone) {
        if (TextUtils.isEmpty(smscode)) {
            T.showShort("请获取验证码之后重试");
            return;
        }
        if (pwd.length() < 8 || pwd.length() > 16) {
            T.showShort(R.string.pwd_not_empty);
            return;
        }
        if (!pwd.equals(pwd)) {
            T.showShort(R.string.two_password_not_same);
            return;
        }
        RequestUser requestUser = new RequestUser();
        requestUser.setCheckCode(smscode);
        requestUser.setPassword(pwd);
        requestUser.setPhone(phone);
        // The result goes to the same view callbacks as smsCodeVerify.
        model.changePassword(requestUser, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().onVerifySuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().onVerifyFailed((String) errorMsg);
            }
        });


    }

    /**
     * Country code data arrives as CountryCodeResult.Data and is handed to the view unchanged.
     */
    public void getCountryCode() {
        model.getCountryCode(new IModel.DataResultCallBack<CountryCodeResult.Data>() {
            @Override
            public void onSuccess(CountryCodeResult.Data result) {
                getIView().getCountryCodeSuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().getCountryCodeFaild((String) errorMsg);
            }
        });
    }
}
