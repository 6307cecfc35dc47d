package net.telvilin.zhanwang.model.pay;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.Score;

/**
 * @描述 支付模块Model
 */
public interface IOrderPayModel extends IModel {

    /**
     * 获取积分和积分抵换
     */
    void getScore(DataResultCallBack<Score> callBack);

    /**
     * 向服务器返回订单信息参数
     */
    void wxPay(String orderNum, String score, DataResultCallBack<WXPayPrams> callBack);

    /**
     * 支付宝支付
     */
    void aliPay(String orderNum, String score, DataResultCallBack<OrderInfoString> callBack);
}
