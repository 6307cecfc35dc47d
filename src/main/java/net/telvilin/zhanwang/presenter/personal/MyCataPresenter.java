/*
 * Connects a view that shows collected exhibitions to MyCataModel. Each public method hands its
 * arguments to the model together with an anonymous callback, and that callback later sends the
 * outcome to the matching success or failure method of the view. The model is built once in the
 * constructor and given to BasePresenter through getIModel. The view is looked up with getIView
 * only when a result comes back, so whichever view is attached at that moment receives it.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.MyCataModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMyCataView;

public class MyCataPresenter extends BasePresenter<MyCataModel, IMyCataView> {

    /**
     * Set once in the constructor and never replaced, so every request and getIModel use the same
     * instance.
     */
    private final MyCataModel model;

    public MyCataPresenter() {
        this.model = new MyCataModel();
    }

    @Override
    public IModel getIModel() {
        return this.model;
    }

    public void getCollectionExhibitionPageList(PageRequestBean.PageQuery pageQuery){
        model.getCollectionExhibitionPageList(pageQuery, new IModel.DataResultCallBack<ExhibitionListBean>() {
            @Override
            public void onSuccess(ExhibitionListBean data) {
                getIView().getCollectionExhibitionPageListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The failure payload is cast to String, so the model must report failures as a
                // String or null.
                getIView().getCollectionExhibitionPageListFailed((String) msg);
            }
        });
    }

    public void exhibitionCollection(long id){
        model.exhibitionCollection(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // The StaticResult payload is dropped, and the view only learns that the
                // collection call succeeded.
                getIView().collectionExhibitionSuccess();
            }

            @Override
            public void onFailed(Object msg) {
                getIView().collectionExhibitionFailed((String) msg);
            }
        });
    }
}
