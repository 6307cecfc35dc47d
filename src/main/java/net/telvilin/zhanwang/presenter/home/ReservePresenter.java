/*
 * Sends an attendance reservation through a ReserveModel. It reports the StaticResult, or the
 * failure message cast to String, to the reserve view.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ReserveRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.home.IReserveModel;
import net.telvilin.zhanwang.model.home.ReserveModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IReserveView;

public class ReservePresenter extends BasePresenter<IReserveModel, IReserveView> {

    private ReserveModel model = new ReserveModel();

    /**
     * The ReserveRequest is passed unchanged to the model's attendReserve, and attendSuccess
     * receives the result without a status check.
     */
    public void attend(ReserveRequest request){

        model.attendReserve(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().attendSuccess(result);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().attendFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return null;
    }
}
