package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.OrderCreateRenewalRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;
import net.telvilin.zhanwang.model.personal.IVoucherModel;
import net.telvilin.zhanwang.model.personal.VoucherModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IVoucherView;

/**
 * Connects a voucher view to VoucherModel for five requests: the user's score, the price list,
 * creating a renewal order, and paying an order by Alipay or WeChat Pay. Every method forwards its
 * input with an anonymous callback, and that callback hands the typed result or failure message to
 * the view's matching method. The view is fetched only when the callback fires. The model is built
 * once in the constructor and shared by all requests. The two payment methods convert the integer
 * amount to text before calling the model.
 */
public class VoucherPresenter extends BasePresenter<IVoucherModel, IVoucherView> {


    VoucherModel model;

    public VoucherPresenter() {
        model = new VoucherModel();
    }

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * gerCore calls the model's getScore, and the Score result reaches the view through
     * gerCoreSuccess.
     */
    public void gerCore() {
        model.getScore(new IModel.DataResultCallBack<Score>() {
            @Override
            public void onSuccess(Score data) {
                getIView().gerCoreSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // Failure messages are cast to String throughout, so the model must report them as
                // a String or null.
                getIView().gerCoreFaild((String) msg);
            }


        });
    }


    /**
     * Loads the price list.
     */
    public void gerPrice() {
        model.getPriceList(new IModel.DataResultCallBack<VoucherResult>() {
            @Override
            public void onSuccess(VoucherResult data) {
                getIView().gerPriceSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().gerPriceFaild((String) msg);
            }
        });
    }


    /**
     * Creates a renewal order and reports through createOrderSuccess and createOrderFaild.
     */
    public void createOrder(OrderCreateRenewalRequest request) {
        // The request goes to getOrderCreateRenewal unchanged. The OrderRenewalResult is forwarded
        // as received.
        model.getOrderCreateRenewal(request, new IModel.DataResultCallBack<OrderRenewalResult>() {
            @Override
            public void onSuccess(OrderRenewalResult data) {
                getIView().createOrderSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().createOrderFaild((String) msg);
            }
        });
    }

    public void aliPay(String orderNo, int totalAmount) {
        // totalAmount + "" turns the int into its decimal text, so 1500 becomes "1500" and -5
        // becomes "-5". No range check or unit conversion happens here.
        model.aliPay(orderNo, totalAmount + "", new IModel.DataResultCallBack<OrderInfoString>() {
            @Override
            public void onSuccess(OrderInfoString data) {
                getIView().aliPaySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().aliPayFaild((String) msg);
            }
        });
    }

    public void wxPay(String orderNo, int totalAmount){
        // Uses the same int-to-text conversion as aliPay. On success the WXPayPrams object goes to
        // the view unchanged.
        model.wxPay(orderNo, totalAmount + "", new IModel.DataResultCallBack<WXPayPrams>() {
            @Override
            public void onSuccess(WXPayPrams data) {
                getIView().wxPaySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().wxPayFaild((String) msg);
            }
        });
    }

}
