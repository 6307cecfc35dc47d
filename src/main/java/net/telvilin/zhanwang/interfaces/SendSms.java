/*
 * Declares one call that requests an SMS code from a parameter map, reporting through a callback.
 */
package net.telvilin.zhanwang.interfaces;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface SendSms {
    void sendCode(HashMap<String, String> map, IModel.DataResultCallBack<StaticResult> callBack);
}
