/*
 * Declares the voucher and payment calls: the price list, renewal order creation, the score, and
 * payment by two channels. Both payment calls take an order id and pay_type as strings. The Alipay
 * call yields an OrderInfoString and the WeChat call yields WXPayPrams, so each channel's result
 * has its own type and its own callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.OrderCreateRenewalRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;

public interface IVoucherModel extends IModel {
    void getPriceList(DataResultCallBack<VoucherResult> dataResultCallBack);
    //创建续费订单
    void getOrderCreateRenewal(OrderCreateRenewalRequest request, DataResultCallBack<OrderRenewalResult> dataResultCallBack);
    //支付宝支付，支付获取支付宝请求服务器的订单字符串
    void aliPay(String id, String pay_type, DataResultCallBack<OrderInfoString> dataResultCallBack);

    void getScore(DataResultCallBack<Score> dataResultCallBack);
    //微信支付
    void wxPay(String id, String pay_type, DataResultCallBack<WXPayPrams> orderWXDataResultCallBack);
}
