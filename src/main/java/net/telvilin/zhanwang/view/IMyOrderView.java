/*
 * Declares two callback pairs: an order list arriving as OrderList and order creation arriving as
 * OrderInfo. Each failure carries a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderList;

public interface IMyOrderView extends IView {

    void getOrderListSuccess(OrderList result);
    void getOrderListFaild(String msg);

    void crateOrderSuccess(OrderInfo resultBean);
    void crateOrderFailed(String msg);


}
