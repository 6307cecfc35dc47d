/*
 * Declares callbacks for a MerchantProductDetail result and a DynamicBean detail result. Only the
 * product detail has a failure method taking a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;

public interface IMerchantProductDetailView extends IView {

    void getMerchantProductDetailSuccess(MerchantProductDetail result);
    void getMerchantProductDetailFaild(String msg);
    /**
     * This success callback has no failure counterpart in this interface.
     */
    void getMerchantDynamicDetailsSuccess(DynamicBean resultBean);

}
