/*
 * Callback contract for voucher screens, covering price lookup, score lookup, order creation, and
 * WeChat and Alipay payment requests. Each request pairs a success method that takes its parsed
 * result object with a failure method that takes only an error message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;

public interface IVoucherView extends IView {
    void gerPriceSuccess(VoucherResult result);

    void gerPriceFaild(String errorMsg);

    void gerCoreSuccess(Score result);

    void gerCoreFaild(String errorMsg);

    void createOrderSuccess(OrderRenewalResult result);

    void createOrderFaild(String errorMsg);

    /**
     * Unlike the other success callbacks, this one receives a type from the request bean package
     * rather than a result bean.
     */
    void wxPaySuccess(WXPayPrams result);

    void wxPayFaild(String errorMsg);

    void aliPaySuccess(OrderInfoString result);

    void aliPayFaild(String errorMsg);


}
