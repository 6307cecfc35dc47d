/*
 * Validates phone and password, then logs in through LoginModel with a progress indicator shown
 * while the request runs. Success or the error text is then reported to the view.
 */
package net.telvilin.zhanwang.presenter.account;

import android.text.TextUtils;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.account.LoginModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginModel,LoginView> {

    private LoginModel model=new LoginModel();
    @Override
    public IModel getIModel() {
        return model;
    }
    public void login(String phone, String pwd) {
        // If either value is empty, login stops with a toast before any progress is shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            T.showShort(R.string.data_account_login_invalid_parameter);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            T.showShort(R.string.phone_number_error);
            return;
        }

        getIView().showProgress(R.string.text_now_login);

        // The credentials are sent as a map with the keys "phone" and "password".
        HashMap<String, String> temp = new HashMap<>();
        temp.put("phone", phone);
        temp.put("password", pwd);
        // The LoginResult is not passed on, so the view only learns that login succeeded. On
        // failure toString is used, so any error object becomes text.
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
}
