/*
 * Declares one callback pair: a ShareResult for the merchant part list on success and a message
 * string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ShareResult;

public interface IShareView extends IView {
    void getMerchantPartListSuccess(ShareResult result);
    void getMerchantPartListFaild(String evg);
}
