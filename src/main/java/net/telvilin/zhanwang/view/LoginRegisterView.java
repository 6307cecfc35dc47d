/*
 * Callback contract for a combined login and registration screen. It reports identity and industry
 * list loading, login, registration, SMS sending and country code lookup, each as a success method
 * and a failure method.
 */
package net.telvilin.zhanwang.view;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;

public interface LoginRegisterView extends IView {

    /**
     * Receives the inner DataBean list rather than the whole IdentityList wrapper; the industry
     * callback below does the same.
     */
    void getIdentitySuccess(List<IdentityList.DataBean> dataBeans);

    /**
     * Carries the error message when the identity list fails to load.
     */
    void getIdentityFaild(String error);

    void getIndustrySuccess(List<IndustryList.DataBean> dataBeans);

    void getIndustryFaild(String string);

    /**
     * Login, registration and SMS success carry no payload; only their failure callbacks carry a
     * message.
     */
    void onLoginSuccess();

    void onLoginFailed(String errorMsg);

    void onRegisterSuccess();

    void onRegisterFailed(String errorMsg);

    void sendSmsSuccess();

    void sendSmsFaild(String errorMsg);

    void getCountryCodeSuccess(CountryCodeResult.Data result);

    void getCountryCodeFaild(String errorMsg);

}
