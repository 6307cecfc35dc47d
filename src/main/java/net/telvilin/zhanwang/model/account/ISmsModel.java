/*
 * Declares SMS code checking from a parameter map and SMS login from a phone number alone, each
 * reporting through a callback.
 */
package net.telvilin.zhanwang.model.account;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ISmsModel extends IModel {
    void checkSMS(HashMap<String, String> map, DataResultCallBack<StaticResult> callBack);
    void smsLogin(String phone, DataResultCallBack<SmsLogin> callBack);
}
