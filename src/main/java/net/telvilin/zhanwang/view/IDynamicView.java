/*
 * Merchant dynamics callback: either a MerchantDynamicBean or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;

public interface IDynamicView extends IView {
    void merchantDynamicSuccess(MerchantDynamicBean bean);

    void merchantDynamicFailed(String msg);
}
