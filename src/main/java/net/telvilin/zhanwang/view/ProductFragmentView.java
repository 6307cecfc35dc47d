/*
 * Callback contract for a product fragment. It reports loading product cover data and deleting a
 * product, each with a success method and a failure method carrying a message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ProductFragmentView extends IView {

    void getProductCoverSuccess(ProductCover result);

    void getProductCoverFaild(String errorMsg);

    void deleteProductSuccess(StaticResult result);

    void deleteProductFaild(String errorMsg);
}
