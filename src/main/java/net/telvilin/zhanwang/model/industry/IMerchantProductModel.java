/*
 * Contract for loading a merchant's product cover data, keyed by merchant id, with the outcome
 * sent to a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;

public interface IMerchantProductModel extends IModel {

    // 根据merchantId获取产品
    void getProductCover(int merchantId, DataResultCallBack<MerchantProductCover> callBack);

}
