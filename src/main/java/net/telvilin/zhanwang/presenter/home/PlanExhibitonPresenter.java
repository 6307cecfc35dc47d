/*
 * Loads the planned exhibition list for a PlanExhibitionRequest through a PlanExhibitonModel. The
 * view receives only the inner result list, not the whole response.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PlanExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;
import net.telvilin.zhanwang.model.home.IPlanExhibitonModel;
import net.telvilin.zhanwang.model.home.PlanExhibitonModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IPlanExhibitonListView;

public class PlanExhibitonPresenter extends BasePresenter<IPlanExhibitonModel, IPlanExhibitonListView> {

    PlanExhibitonModel model = new PlanExhibitonModel();

    public void getPlanExhibiton(PlanExhibitionRequest planExhibitionRequest){

        model.getPlanExhibiton(planExhibitionRequest, new IModel.DataResultCallBack<PlanExhibitonResult>() {
            @Override
            public void onSuccess(PlanExhibitonResult result) {
                // The result is unwrapped through getData().getResult() before the view is called,
                // so both result and its data must be non-null here. The view never sees the
                // response's status or message.
                getIView().getPlanExhibitonSuccess(result.getData().getResult());
            }

            @Override
            public void onFailed(Object msg) {
                // The failure message is discarded, and the view callback takes no arguments.
                getIView().getPlanExhibitonFaild();
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
