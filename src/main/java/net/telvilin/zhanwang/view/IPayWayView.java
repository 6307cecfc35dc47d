/*
 * Declares one callback pair: an OrderInfoString on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;

public interface IPayWayView extends IView{

    void  onGetPayOrderInfoStringSuccess(OrderInfoString result);
    void  onGetPayOrderInfoStringFaild(String msg);
}
