/*
 * Declares one callback pair: a ProductDetail on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;

public interface IProductDetailView extends IView {

    void getProductDetailSuccess(ProductDetail result);
    void getProductDetailFaild(String msg);

}
