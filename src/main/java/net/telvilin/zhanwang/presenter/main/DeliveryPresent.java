/*
 * Sends a delivery message built by the caller to a DeliveryModel and reports the result to
 * IDeliveryView through an asynchronous callback.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeliveryResquest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.DeliveryModel;
import net.telvilin.zhanwang.model.cata.IDeliveryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IDeliveryView;

public class DeliveryPresent extends BasePresenter<IDeliveryModel, IDeliveryView> {
    /**
     * The same instance is returned from getIModel, so the base class and deliveryMsg share one
     * model.
     */
    DeliveryModel deliveryModel = new DeliveryModel();

    @Override
    public IModel getIModel() {
        return deliveryModel;
    }

    public void deliveryMsg(DeliveryResquest resquest) {
        deliveryModel.deliveryMsg(resquest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // Success carries no payload to the view; the StaticResult is discarded.
                getIView().deliveryMsgSuccess();
            }

            @Override
            public void onFailed(Object error) {
                getIView().deliveryMsgFaild((String) error);
            }
        });
    }
}
