/*
 * Declares the product calls: fetching the product list, and deleting the products described by a
 * DeleteProductRequest. Results come back only through the callbacks, and the delete reports a
 * StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IProductModel extends IModel {
    void getProductList(DataResultCallBack<ProductListResult> dataResultCallBack);

    void deleteProduct(DeleteProductRequest deleteProductRequest, DataResultCallBack<StaticResult> dataResultCallBack);
}
