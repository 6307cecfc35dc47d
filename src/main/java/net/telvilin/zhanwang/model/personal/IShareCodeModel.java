/*
 * Declares the share-code calls: a list keyed by a UserIdRequest, and payment for a PayShareCode.
 * Both return nothing and report through DataResultCallBack, the payment as a StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PayShareCode;
import net.telvilin.zhanwang.common.bean.request.UserIdRequest;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IShareCodeModel extends IModel {
    void getShareCodeList(UserIdRequest pageRequest, DataResultCallBack<ShareCodeResult> dataResultCallBack);

    void payShareCode(PayShareCode payShareCode, DataResultCallBack<StaticResult> dataResultCallBack);




}
