/*
 * Connects a catalogue view to MyCatalogueModel. Each public method forwards its input to the
 * model with an anonymous callback, and the callback routes the result or failure message to the
 * view's matching method. The model is created in the constructor and exposed through getIModel.
 * The view is fetched only when the callback fires.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.MyCatalogueModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMyCatalogueView;

public class MyCataloguePresenter extends BasePresenter<MyCatalogueModel, IMyCatalogueView> {

    private final MyCatalogueModel model;

    public MyCataloguePresenter() {
        this.model = new MyCatalogueModel();
    }

    @Override
    public IModel getIModel() {
        return this.model;
    }


    /**
     * Takes the whole PageRequestBean, not just a page query, and passes it to the model
     * unchanged.
     */
    public void getProceedingsPageList(PageRequestBean requestBean) {
        model.getProceedingsPageList(requestBean, new IModel.DataResultCallBack<ExhibitionListBean>() {
            @Override
            public void onSuccess(ExhibitionListBean data) {
                getIView().getProceedingsPageListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The failure payload must be a String or null, because the cast would throw on
                // any other type.
                getIView().getProceedingsPageListFailed((String) msg);
            }
        });
    }


    public void exhibitionCollection(long id){
        model.exhibitionCollection(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // The StaticResult is ignored, so the view gets a bare success signal with no
                // data.
                getIView().collectionExhibitionSuccess();
            }

            @Override
            public void onFailed(Object msg) {
                getIView().collectionExhibitionFailed((String) msg);
            }
        });
    }
}
