/*
 * Callback contract for loading a merchant's product cover data, reporting the
 * MerchantProductCover result or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;

public interface MerchantProductView extends IView {
    void getProductCoverSuccess(MerchantProductCover result);

    void getProductCoverFaild(String errorMsg);
}
