/*
 * Connects an order view to MyOrderModel for two requests, listing orders and creating an order.
 * Each request hands the model an anonymous callback. The callback forwards an OrderList or
 * OrderInfo, or a failure message cast to String, to the view. The view is fetched at callback
 * time, after the model answers.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.model.personal.MyOrderModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMyOrderView;

public class MyOrderPresenter extends BasePresenter<MyOrderModel, IMyOrderView> {

    private final MyOrderModel model;

    public MyOrderPresenter() {
        // Built once here, so getIModel and both requests share one model instance.
        model = new MyOrderModel();
    }

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * payStatus, pageNo and pageSize go to the model exactly as given; no range check is made here.
     */
    public void getOrderList(int payStatus, int pageNo, int pageSize) {
        model.getOrderList(payStatus, pageNo, pageSize, new IModel.DataResultCallBack<OrderList>() {
            @Override
            public void onSuccess(OrderList data) {
                getIView().getOrderListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getOrderListFaild((String) msg);
            }
        });
    }

    /**
     * exhibitionId goes to the model as given. On success the view receives the OrderInfo object
     * exactly as the model delivered it.
     */
    public void crateOrder(int exhibitionId) {
        model.crateOrder(exhibitionId, new IModel.DataResultCallBack<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                getIView().crateOrderSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // Failure messages are cast to String, so the model must pass a String or null.
                getIView().crateOrderFailed((String) msg);
            }
        });
    }


}
