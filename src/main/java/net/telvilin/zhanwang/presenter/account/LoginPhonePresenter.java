/*
 * Completes a first-time phone registration by sending the filled map, which includes a password,
 * to LoginPhoneModel's phone login. A progress indicator is shown while the request runs.
 */
package net.telvilin.zhanwang.presenter.account;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.model.account.LoginPhoneModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.LoginPhoneView;

public class LoginPhonePresenter extends BasePresenter<LoginPhoneModel,LoginPhoneView> {

    private LoginPhoneModel loginPhoneModel=new LoginPhoneModel();
    @Override
    public IModel getIModel() {
        return loginPhoneModel;
    }

    public void resiget(){
    }


    /*
     * 手机号初次注册 设置密码 并登录
     * */
    public void resigerPhone(HashMap<String,String> map){
        // map must contain a "password" entry, because a missing key yields null here. An empty
        // password is reported through loginFaild, and neither a request nor progress is started.
        if (map.get("password").equals("")){
            getIView().loginFaild("请输入密码");
            return;
        }
        getIView().showProgress(R.string.login_for_setting_password);
        // Both callbacks hide the progress after notifying the view, so the indicator opened above
        // is closed on either outcome.
        loginPhoneModel.loginByPhone(map, new IModel.DataResultCallBack<SmsLogin>() {
            @Override
            public void onSuccess(SmsLogin result) {
                getIView().loginSuccess(result);
                getIView().hiddenProgress();
            }
            @Override
            public void onFailed(Object errorMsg) {
                getIView().loginFaild((String) errorMsg);
                getIView().hiddenProgress();
            }
        });
    }

}
