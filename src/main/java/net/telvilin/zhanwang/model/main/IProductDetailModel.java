/*
 * Declares the call that fetches one product's detail by integer id and delivers it through a
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;

public interface IProductDetailModel extends IModel {
    void getProductDetail(int productId, DataResultCallBack<ProductDetail> callBack);
}
