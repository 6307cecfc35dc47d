/*
 * Declares the account calls behind login and registration: password login, registering a
 * RequestUser, sending an SMS code, and loading the industry list, identity list and country
 * codes. Every call is asynchronous and reports through a DataResultCallBack typed to the data it
 * yields.
 */
package net.telvilin.zhanwang.model.account;

import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ILoginModel extends IModel {
    /**
     * 请求网络，登陆
     * @param map 参数
     * @param callBack 回调接口
     */
    void login(HashMap<String, String> map, DataResultCallBack<LoginResult> callBack);

    void register(RequestUser user, DataResultCallBack<StaticResult> callBack);

    void sendCode(HashMap<String, String> map, DataResultCallBack<StaticResult> callBack);

    /**
     * The list callbacks receive the unwrapped data list rather than the response object.
     */
    void getIndestryList(DataResultCallBack<List<IndustryList.DataBean>> callBack);

    void getIdCardsList(DataResultCallBack<List<IdentityList.DataBean>> callBack);

    void getCountryCode(DataResultCallBack<CountryCodeResult.Data> callBack);
}
