/*
 * Declares the member calls: fetching member data, paying for or renewing a membership from a
 * MemberRequest, and posting a raw request body to getdifference, each answering through a typed
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.pay;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

import okhttp3.RequestBody;

/**
 * @描述 支付模块Model
 */
public interface IMemberModel extends IModel {
    void getMember(DataResultCallBack<MemberBean> callBack);

    void memberToPay(MemberRequest request, DataResultCallBack<MemberPayBean> callBack);

    void renewToPay(MemberRequest request, DataResultCallBack<MemberPayBean> callBack);

    void getdifference(RequestBody requestBody, DataResultCallBack<StaticResult> callBack);
}
