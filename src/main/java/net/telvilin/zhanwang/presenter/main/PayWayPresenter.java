/*
 * Requests a payment order info string for a given order number through a PayWayModel and passes
 * it, or the failure message, to the pay-way view.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.model.pay.PayWayModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IPayWayView;

public class PayWayPresenter extends BasePresenter<PayWayModel, IPayWayView> {

    private final PayWayModel model = new PayWayModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * 支付宝支付
     */
    public void aliapyApp(String orderNumber) {

        // The order number string is passed through unchanged; unlike OrderPayPresent.aliPay, no
        // order type goes with it.
        model.aliapyApp(orderNumber, new IModel.DataResultCallBack<OrderInfoString>() {
            @Override
            public void onSuccess(OrderInfoString result) {
                getIView().onGetPayOrderInfoStringSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().onGetPayOrderInfoStringFaild((String) result);
            }
        });
    }
}
