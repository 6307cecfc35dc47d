/*
 * Validates a new password pair and the SMS code, then asks ForgetPassword2Model to change the
 * password for the given phone and reports the outcome to the view. The checks run in order and
 * stop at the first failure with a toast, so no request is sent unless all of them pass.
 */
package net.telvilin.zhanwang.presenter.account;

import android.text.TextUtils;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.account.ForgetPassword2Model;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ForgetPassword2View;

public class ForgetPassword2Presenter extends BasePresenter<ForgetPassword2Model, ForgetPassword2View> {
    private final ForgetPassword2Model model = new ForgetPassword2Model();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * pwd and rePwd must be non-null because their lengths are read directly, while smscode goes
     * through TextUtils.isEmpty.
     */
    public void changePassword(String pwd, String rePwd, String smscode, final String phone) {
        if (TextUtils.isEmpty(smscode)) {
            T.showShort("请获取验证码之后重试");
            return;
        }
        // Both entries must be 8 to 16 characters inclusive. A 7-character pwd or a 17-character
        // rePwd is rejected here, before the equality check.
        if (pwd.length() < 8 || pwd.length() > 16 || rePwd.length() > 16 || rePwd.length() < 8) {
            T.showShort(R.string.pwd_not_empty);
            return;
        }
        if (!pwd.equals(rePwd)) {
            T.showShort(R.string.two_password_not_same);
            return;
        }
        // phone is not checked and is sent as given.
        RequestUser requestUser = new RequestUser();
        requestUser.setCheckCode(smscode);
        requestUser.setPassword(pwd);
        requestUser.setPhone(phone);
        // Success and failure are both reported through the view's verify callbacks.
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


}
