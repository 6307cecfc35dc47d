/*
 * Checks an SMS code and logs in by phone through SmsModel, showing a progress indicator during
 * each request and hiding it in every callback. checkSms needs a map holding "checkCode", while
 * smsLogin takes only the phone. On login failure the error type decides the path.
 */
package net.telvilin.zhanwang.presenter.account;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.account.SmsModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISmsView;

public class SmsPresenter extends BasePresenter<SmsModel,ISmsView> {


    /**
     * This package-private model instance is the one returned by getIModel.
     */
    SmsModel smsModel =new SmsModel();
    @Override
    public IModel getIModel() {
        return smsModel;
    }

    public void checkSms(HashMap<String, String>   map){
        // The code must be exactly 4 characters, so "123" or "12345" fails without a request and
        // without showing progress. A missing "checkCode" key gives null here.
        if (map.get("checkCode").length()!=4){
           getIView().checkSmsFaild("请输入正确的验证码");
            return;
        }
        getIView().showProgress(R.string.login_for_check_code);
        // The map is sent as given, so any other fields the model needs must already be in it.
        smsModel.checkSMS(map, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().checkSmsSuccess();
                getIView().hiddenProgress();
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().checkSmsFaild((String)errorMsg);
                getIView().hiddenProgress();
            }
        });
    }

    /**
     * The phone is not validated before the request is sent.
     */
    public void smsLogin(String phone){
        getIView().showProgress(R.string.text_now_login);
        smsModel.smsLogin(phone, new IModel.DataResultCallBack<SmsLogin>() {
            @Override
            public void onSuccess(SmsLogin smsLogin) {
                getIView().smsLoginSuccess();
                getIView().hiddenProgress();
            }

            @Override
            public void onFailed(Object errorMsg) {
                // Only the server's answer leads on to registration; a network error (a Throwable)
                // keeps the user on this screen.
                if (errorMsg instanceof Throwable) {
                    T.showShort("网络异常");
                } else {
                    getIView().smsLoginFaild();
                }
                getIView().hiddenProgress();
            }
        });
    }
}
