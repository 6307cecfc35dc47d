/*
 * Combines IModel and SendSms with the other calls of the password-recovery flow: loading country
 * codes, verifying an SMS code from a parameter map and changing the password from a RequestUser,
 * each answering through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.account;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.interfaces.SendSms;

public interface IForgetPassword1Model extends IModel, SendSms {
    void getCountryCode(DataResultCallBack<CountryCodeResult.Data> callBack);

    void smsCodeVerify(HashMap<String, String> map, DataResultCallBack<StaticResult> callBack);

    void changePassword(RequestUser user, DataResultCallBack<StaticResult> callBack);
}
