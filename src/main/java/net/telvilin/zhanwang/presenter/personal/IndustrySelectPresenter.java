/*
 * Fetches the industry sort data through IndustrySelectModel and passes the IndustrySort result or
 * the failure message to IIndustrySelectView.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;
import net.telvilin.zhanwang.model.personal.IndustrySelectModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IIndustrySelectView;

public class IndustrySelectPresenter extends BasePresenter<IndustrySelectModel, IIndustrySelectView> {

    private final IndustrySelectModel model = new IndustrySelectModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * Takes no arguments, so each call sends the same request from this side. The failure payload
     * is cast to String, and any other type throws ClassCastException.
     */
    public void getIndustrySort() {
        model.getIndustrySort(new IModel.DataResultCallBack<IndustrySort>() {
            @Override
            public void onSuccess(IndustrySort s) {
                getIView().getIndustrySortSuccess(s);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getIndustrySortFailed((String) o);
            }
        });
    }
}
