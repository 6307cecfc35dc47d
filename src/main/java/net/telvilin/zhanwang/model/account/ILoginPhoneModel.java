/*
 * Declares phone-based login from a parameter map, answering with an SmsLogin through a callback.
 */
package net.telvilin.zhanwang.model.account;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.SmsLogin;

public interface ILoginPhoneModel extends IModel {
    void loginByPhone(HashMap<String, String> map, DataResultCallBack<SmsLogin> callBack);
}
