/*
 * Loads one page of a merchant list through ExhibitorsModel and routes the CollectionMerchantList
 * or the failure message to IExhibitorsView.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;
import net.telvilin.zhanwang.model.personal.ExhibitorsModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IExhibitorsView;

public class ExhibitorsPresenter extends BasePresenter<ExhibitorsModel, IExhibitorsView> {

    /**
     * The field is final and created with the presenter, so every request and getIModel share one
     * model instance for the presenter's lifetime.
     */
    private final ExhibitorsModel model = new ExhibitorsModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * The page query goes to the model unchanged. A failure payload other than a String throws
     * ClassCastException in onFailed.
     */
    public void getCollectionMerchantPageList(PageRequestBean.PageQuery pageQuery) {
        model.getCollectionMerchantPageList(pageQuery, new IModel.DataResultCallBack<CollectionMerchantList>() {
            @Override
            public void onSuccess(CollectionMerchantList rp) {
                getIView().getCollectionMerchantPageListSuccess(rp);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getCollectionMerchantPageListFailed((String) o);
            }
        });
    }

}
