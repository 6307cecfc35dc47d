/*
 * Requests the hall plan for one exhibition id through a HallModel. It reports the HallPlanResult,
 * or the failure message cast to String, to the plan view.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;
import net.telvilin.zhanwang.model.home.HallModel;
import net.telvilin.zhanwang.model.home.IHallModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IHallPlanView;

public class HallPlanPresenter extends BasePresenter<IHallModel, IHallPlanView> {

    private HallModel model = new HallModel();

    /**
     * Calls the model's getHallList but reports to the view's getHallPlan callbacks. The
     * exhibitionId is passed to the model unchanged.
     */
    public void getHallList(int exhibitionId){
        model.getHallList(exhibitionId, new IModel.DataResultCallBack<HallPlanResult>() {
            @Override
            public void onSuccess(HallPlanResult result) {
                getIView().getHallPlanSuccess(result);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getHallPlanFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
