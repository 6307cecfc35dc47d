/*
 * Declares the calls ExhibitorModel implements for exhibitor lists, favourites, user points,
 * points-shop orders, exhibitor types and payment. Each call answers through a DataResultCallBack.
 * In ExhibitorModel, a response is a success only when its status is 200.
 */
package net.telvilin.zhanwang.model.cata;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorModel extends IModel {

    /**
     * 获取一个用户的积分详细情况
     */
    void getScore(DataResultCallBack<Score> callback);

    /**
     * 根据展商Id查询展览书详情
     *
     * @param request
     * @param dataResultCallback
     */
    void getExibitorList(ExhibiotRequest request, DataResultCallBack<ExhibitorListBean> dataResultCallback);


    /**
     * ExhibitorModel passes this raw string map to the endpoint unchanged, so the caller sets
     * every key.
     */
    void setExhibitorCollection(Map<String, String> params, DataResultCallBack<StaticResult> dataResultCallBack);

    /**
     * 创建积分商城订单
     *
     * @param goodsId
     * @param dataResultCallBack
     */
    void crateOrder(int goodsId, DataResultCallBack<OrderInfo> dataResultCallBack);

    /**
     * 展会创建postion
     *
     * @param dataResultCallBack
     */
    void getExhibitorType(int exhibitionId, DataResultCallBack<ExhibitorTypeBean> dataResultCallBack);

    /**
     * 支付接口
     *
     * @param orderNum
     * @param score
     * @param dataResultCallBack
     */
    void wxPay(String orderNum, String score, DataResultCallBack<WXPayPrams> dataResultCallBack);
}
