/*
 * Declares a product list pair receiving a ProductListResult and a deletion pair receiving a
 * StaticResult. The deleteProduct pair matches IMerchantProductView's pair exactly.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IProductView extends IView {

    void getProductSuccess(ProductListResult result);
    void getProductFaild(String msg);

    void deleteProductSuccess(StaticResult resultBean);
    void deleteProductFaild(String msg);

}
