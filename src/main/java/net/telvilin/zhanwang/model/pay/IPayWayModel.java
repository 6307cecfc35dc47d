/*
 * Declares one call that sends an order number and returns order info through a callback.
 */
package net.telvilin.zhanwang.model.pay;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;

public interface IPayWayModel extends IModel {
    void aliapyApp(String orderNum, DataResultCallBack<OrderInfoString> callBack);


}
