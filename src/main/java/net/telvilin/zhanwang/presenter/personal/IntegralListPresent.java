/*
 * Fetches one page of integral records for the view. getIntegralList passes the page query to the
 * model and forwards the parsed IntegralBean or the failure message to the view. getIModel exposes
 * the same model instance that the request uses.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.model.personal.IIntegralModel;
import net.telvilin.zhanwang.model.personal.IntegralModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IIntegralView;

public class IntegralListPresent extends BasePresenter<IIntegralModel, IIntegralView> {
    IntegralModel model = new IntegralModel();

    public void getIntegralList(PageQuery query) {
        model.getIntegrallList(query, new IModel.DataResultCallBack<IntegralBean>() {
            @Override
            public void onSuccess(IntegralBean integralBean) {
                getIView().getIntegralSuccess(integralBean);
            }

            @Override
            public void onFailed(Object o) {
                // The failure payload is cast directly, so the model must report failures as a
                // String message.
                getIView().getIntegralFaild((String) o);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
