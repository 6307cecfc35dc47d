/*
 * Backs a combined login and registration screen with LoginModel. It covers password login,
 * sending an SMS code, registering with phone, password and code, and loading identity document
 * types, industries and country codes. Methods that check input do so first and end with a toast
 * and an early return on bad input. After that, each method makes one asynchronous model call
 * whose callback forwards the result or error to the view. Login and code sending show a progress
 * indicator and hide it in both callbacks; registration and the list loaders do not.
 */
package net.telvilin.zhanwang.presenter.account;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.account.LoginModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.LoginRegisterView;

public class LoginRegisterPresenter extends BasePresenter<LoginModel,LoginRegisterView> {

    private LoginModel model=new LoginModel();
    @Override
    public IModel getIModel() {
        return model;
    }
    /**
     * Uses the same checks and request shape as LoginPresenter.login: an empty phone or password
     * stops with a toast, otherwise a map with "phone" and "password" is sent.
     */
    public void login(String phone, String pwd) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            T.showShort(R.string.data_account_login_invalid_parameter);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            T.showShort(R.string.phone_number_error);
            return;
        }

        getIView().showProgress(R.string.text_now_login);

        HashMap<String, String> temp = new HashMap<>();
        temp.put("phone", phone);
        temp.put("password", pwd);
        // Only the fact of success reaches the view, and failures are turned into text with
        // toString.
        model.login(temp, new IModel.DataResultCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult smsLogin) {
                getIView().onLoginSuccess();
                getIView().hiddenProgress();
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().onLoginFailed(errorMsg.toString());
                getIView().hiddenProgress();
            }
        });
    }

    //发送验证码
    public void sendCode(HashMap<String,String> smsRequest){
        // The phone is logged before validation, so an empty or missing value is logged too.
        L.i(smsRequest.get("phone"));
            // Both a missing key (null) and an empty phone are rejected. smsRequest itself must
            // not be null.
            if (smsRequest.get("phone")==null||smsRequest.get("phone").equals("")){
                T.showShort(R.string.phone_number_error);
                return;
            }
        getIView().showProgress(R.string.login_for_get_sms);
        // On success the StaticResult is dropped; on failure the payload is cast to String for the
        // view.
        model.sendCode(smsRequest,new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
               getIView().sendSmsSuccess();
               getIView().hiddenProgress();
            }
            @Override
            public void onFailed(Object errorMsg) {
                getIView().sendSmsFaild((String)errorMsg);
                getIView().hiddenProgress();
            }
        });
    }

    /**
     * Checks run in the order phone, password, code. The password only needs at least 8 characters
     * here, with no upper bound and no repeat entry, so "abc12345" passes and "abc1234" is
     * rejected.
     */
    public void register(String phone, String pwd,String verify) {
        if (TextUtils.isEmpty(phone)) {
            T.showShort(R.string.phone_number_error);
            return;
        }
        if (TextUtils.isEmpty(pwd)||pwd.length()<8) {
            T.showShort(R.string.pwd_not_empty);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            T.showShort(R.string.smscode_not_empty);
            return;
        }

        RequestUser requestUser=new RequestUser();
        requestUser.setPhone(phone);
        requestUser.setPassword(pwd);
        requestUser.setCheckCode(verify);
        // No progress indicator is shown for registration, and the error reaches the view through
        // toString.
        model.register(requestUser, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult smsLogin) {
                getIView().onRegisterSuccess();
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().onRegisterFailed(errorMsg.toString());
            }
        });
    }


    /**
     * 获取证件列表
     */
    public void getIdCardsList() {
        // The loaded list is handed to the view as returned, with no filtering.
        model.getIdCardsList(new IModel.DataResultCallBack<List<IdentityList.DataBean>>() {
            @Override
            public void onSuccess(List<IdentityList.DataBean> result) {
                getIView().getIdentitySuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().getIdentityFaild((String) errorMsg);
            }
        });
    }


    /**
     * 获取行业列表
     */
    public void getIndestryList() {
        // Like the identity list, industries go to the view unchanged, and the failure payload is
        // cast to String.
        model.getIndestryList(new IModel.DataResultCallBack<List<IndustryList.DataBean>>() {
            @Override
            public void onSuccess(List<IndustryList.DataBean> result) {
                getIView().getIndustrySuccess(result);
            }
            @Override
            public void onFailed(Object errorMsg) {
                getIView().getIndustryFaild((String)errorMsg);
            }
        });
    }


    /**
     * 获取国家
     **/
    public void getCountryCode() {
        // Country code data is passed to the view as received.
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
