/*
 * Declares the order calls, which return nothing and deliver an OrderList or OrderInfo through the
 * given callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderList;

public interface IMyOrderModel extends IModel {
    /**
     * payStatus filters the list, and pageNo and pageSize pick the page.
     */
    void getOrderList(int payStatus, int pageNo, int pageSize, DataResultCallBack<OrderList> dataResultCallBack);

    void crateOrder(int goodsId, DataResultCallBack<OrderInfo> dataResultCallBack);
}
