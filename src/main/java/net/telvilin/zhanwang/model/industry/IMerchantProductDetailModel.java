/*
 * Contract for two detail lookups, a merchant product by product id and a dynamic entry by its id,
 * each reported through its own typed DataResultCallBack.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;

public interface IMerchantProductDetailModel extends IModel {

    void getMerchantProductDetail(int productId, DataResultCallBack<MerchantProductDetail> callBack);

    void getMerchantDynamicDetail(int dyamicId, DataResultCallBack<DynamicBean> callBack);


}
