/*
 * Contract for the membership price screen: read member info, the exclusive permissions for a
 * userLevel and the user detail, and start a new or renewed payment from a MemberRequest. Each
 * call returns through its own typed callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

import okhttp3.RequestBody;

public interface IMemberPriceModel extends IModel {

    void getMember(IModel.DataResultCallBack<MemberBean> memberBeanDataResultCallBack);

    void getExclusivePermission(int userLevel, IModel.DataResultCallBack<PricePermissionResult> pricePermissionResultDataResultCallBack);

    /**
     * Unlike the other calls, this takes a prebuilt okhttp3 RequestBody, so the caller fixes its
     * content and media type.
     */
    void getdifference(RequestBody requestBody, IModel.DataResultCallBack<StaticResult> staticResultDataResultCallBack);

    /**
     * memberToPay and renewToPay share their request and result types, so callers pick the
     * operation only by which method they call.
     */
    void memberToPay(MemberRequest memberRequest, IModel.DataResultCallBack<MemberPayBean> dataResultCallBack);

    void renewToPay(MemberRequest memberRequest, IModel.DataResultCallBack<MemberPayBean> dataResultCallBack);

    void getUserDetail(IModel.DataResultCallBack<UserDetail> userDetailDataResultCallBack);
}
