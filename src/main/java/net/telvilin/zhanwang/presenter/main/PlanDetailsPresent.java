/*
 * Serves the plan details screen through one PlanDetailsModel. getPlanDetails loads one plan by
 * its int id, and getPlanExhibitionList loads a page of plan exhibitions from a PageRequestBean.
 * Each result goes to the view through a success or failed method, and failure messages are cast
 * to String first.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.model.cata.IPlanDetailsModel;
import net.telvilin.zhanwang.model.cata.PlanDetailsModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IPlanDetailsView;

public class PlanDetailsPresent extends BasePresenter<IPlanDetailsModel,IPlanDetailsView> {
    /**
     * The field is typed as the concrete PlanDetailsModel so its request methods can be called
     * directly, while getIModel returns it as IModel. It is not final, so assigning a new model
     * would also change what getIModel returns.
     */
    private PlanDetailsModel model = new PlanDetailsModel();

    /**
     * 规划详情
     * @param id
     */
    public void getPlanDetails(int id){
        model.getPlanDetails(id,new IModel.DataResultCallBack<PlanDetailsBean>() {
            @Override
            public void onSuccess(PlanDetailsBean data) {
                getIView().getPlanDetailsSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getPlanDetailsFaild((String)msg);
            }
        });
    }

    /**
     * 规划展会列表
     * @param bean
     */
    public void getPlanExhibitionList(PageRequestBean bean) {
        model.getPlanExhibitionList(bean,new IModel.DataResultCallBack<PlanExhibitionBean>() {
            @Override
            public void onSuccess(PlanExhibitionBean data) {
                // List results use PlanLoadSuccess and PlanLoadFaild, the same view method names
                // that PlanExhibitionPresenter calls for its list.
                getIView().PlanLoadSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().PlanLoadFaild((String)msg);
            }
        });
    }


    @Override
    public IModel getIModel() {
        return model;
    }

}
