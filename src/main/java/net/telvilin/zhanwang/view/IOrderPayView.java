/*
 * Declares three callback pairs: WeChat ordering yielding WXPayPrams, Alipay ordering yielding an
 * OrderInfoString, and a Score fetch. Each failure carries a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.Score;

public interface IOrderPayView extends IView {
    //微信下单
    void wxPaySuccess(WXPayPrams wXPayPrams);
    void wxPayFaild(String msg);

    //支付宝下单
    void aliPaySuccess(OrderInfoString orderInfo);
    /**
     * The Alipay success method takes the same OrderInfoString type as IPayWayView's success
     * callback.
     */
    void aliPayFaild(String msg);



    void getScoreSuccess(Score score);
    void getScoreFaild(String msg);
}
