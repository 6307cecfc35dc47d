/*
 * Declares a single reservation request whose reply carries only a status and message, delivered
 * through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ReserveRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IReserveModel extends IModel {
    /**
     * 参加展会的预约
     * @param request
     * @param callBack
     */
    void attendReserve(ReserveRequest request, DataResultCallBack<StaticResult> callBack);
}
