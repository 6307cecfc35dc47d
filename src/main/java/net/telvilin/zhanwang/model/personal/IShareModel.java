/*
 * Declares one call, getMerchantPartList, whose ShareResult arrives through the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ShareResult;

public interface IShareModel extends IModel {
    void getMerchantPartList(DataResultCallBack<ShareResult> dataResultCallBack);
}
