/*
 * Drives order payment through an OrderPayModel: it loads the user's score and requests payment
 * data for either of two payment channels. Both payment methods send a trade number and an order
 * type to the model. The model replies with an OrderInfoString for aliPay or a WXPayPrams object
 * for wxPay. Each result and each String failure goes to its own view method.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.model.pay.IOrderPayModel;
import net.telvilin.zhanwang.model.pay.OrderPayModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IOrderPayView;

public class OrderPayPresent extends BasePresenter<IOrderPayModel, IOrderPayView> {

    /**
     * Package-private, non-final field; getIModel returns the instance it holds at call time.
     */
    OrderPayModel model = new OrderPayModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取积分
     */
    public void getScore() {
        model.getScore(new IModel.DataResultCallBack<Score>() {
            @Override
            public void onSuccess(Score score) {
                getIView().getScoreSuccess(score);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getScoreFaild((String) result);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void aliPay(String tradeNo, int orderType) {
        // The order type is turned into its decimal text before the call, so orderType 3 is sent
        // as "3" and a negative value keeps its sign, as in "-1".
        model.aliPay(tradeNo, orderType + "", new IModel.DataResultCallBack<OrderInfoString>() {
            @Override
            public void onSuccess(OrderInfoString result) {
                getIView().aliPaySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().aliPayFaild((String) result);
            }
        });
    }


    /**
     * 微信支付
     */
    public void wxPay(String tradeNo, int orderType) {
        // Same string conversion and arguments as aliPay; only the model call and the result type
        // differ.
        model.wxPay(tradeNo, orderType + "", new IModel.DataResultCallBack<WXPayPrams>() {
            @Override
            public void onSuccess(WXPayPrams result) {
                getIView().wxPaySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().wxPayFaild((String) result);
            }
        });
    }
}
