/*
 * Callbacks for the exhibitor list screen, covering score, list data, like toggling, exhibitor
 * types, order creation and WeChat pay parameters. Order creation yields an OrderInfo and the
 * payment request a WXPayPrams, each through its own success/failure pair.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorListView extends IView {
    void getScoreSuccess(Score data);
    void getScoreFaild(String msg);

    void getDataSuccess(ExhibitorListBean data);
    void getDataFaild(String msg);

    /**
     * Like toggling reports only a generic StaticResult.
     */
    void changeLikeSuccess(StaticResult data);
    void changeLikeFaild(String msg);

    void getExhibitorTypeSuccess(ExhibitorTypeBean data);
    void getExhibitorTypeFaild(String msg);

    void crateOrderSuccess(OrderInfo data);

    void crateOrderFailed(String msg);

    /**
     * Receives the parameters needed for WeChat payment, not a payment outcome.
     */
    void wxPaySuccess(WXPayPrams data);

    void wxPayFaild(String msg);
}
