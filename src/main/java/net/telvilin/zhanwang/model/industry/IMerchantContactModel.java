/*
 * Contract for loading a merchant's contact record by merchant id, with the result or failure
 * delivered to a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;

public interface IMerchantContactModel extends IModel {

    void getMerchantContact(int merchantId, DataResultCallBack<MerchantContactIdCard> callBack);

}
