/*
 * Declares one call that sends a DeliveryResquest and reports the StaticResult through a callback.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeliveryResquest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IDeliveryModel extends IModel {
    void deliveryMsg(DeliveryResquest request ,DataResultCallBack<StaticResult> dataResultCallBack);
}
