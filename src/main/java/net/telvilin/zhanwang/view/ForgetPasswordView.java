/*
 * Callbacks for the first password-reset step. They cover sending the SMS code, verifying it and
 * loading country codes. sendSmsSuccess carries no payload.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ForgetPasswordView extends IView {

    void sendSmsSuccess();

    void sendSmsFailed(String msg);

    void onVerifySuccess(StaticResult staticResult);

    void onVerifyFailed(String msg);

    void getCountryCodeSuccess(CountryCodeResult.Data data);

    void getCountryCodeFaild(String msg);
}
