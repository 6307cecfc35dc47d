/*
 * Loads a page of a merchant's dynamic posts through a DynamicModel and passes the
 * MerchantDynamicBean, or the error text, to IDynamicView.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.model.industry.DynamicModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IDynamicView;

public class DynamicPresenter extends BasePresenter<DynamicModel, IDynamicView> {
    private final DynamicModel model = new DynamicModel();

    @Override
    public IModel getIModel() {
        return model;
    }
    /**
     * Both the id and the page bean are forwarded to the model without checks, so any paging state
     * lives with the caller.
     */
    public void merchantDynamic(int id, PageRequestBean bean){
        model.merchantDynamic(id, bean, new IModel.DataResultCallBack<MerchantDynamicBean>() {
            @Override
            public void onSuccess(MerchantDynamicBean data) {
                getIView().merchantDynamicSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().merchantDynamicFailed((String) error);
            }
        });

    }
}
