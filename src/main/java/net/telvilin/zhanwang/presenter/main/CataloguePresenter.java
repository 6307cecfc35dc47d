/*
 * Drives the exhibition catalogue screen by delegating a paged exhibition list request and a
 * collect action to a CatalogueModel, then reporting each outcome to ICatalogueView through
 * asynchronous callbacks. The field holds the concrete CatalogueModel while the generic parameter
 * names the ICatalogueModel interface.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.CatalogueModel;
import net.telvilin.zhanwang.model.cata.ICatalogueModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICatalogueView;

public class CataloguePresenter extends BasePresenter<ICatalogueModel, ICatalogueView> {
    private final CatalogueModel model = new CatalogueModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * The page request bean is handed over as is, and the view receives the already unwrapped list
     * of result beans rather than an enclosing response.
     */
    public void getExhibitionList(PageRequestBean bean) {
        model.getExhibitionList(bean, new IModel.DataResultCallBack<List<ExhibitionListBean.DataBean.ResultBean>>() {
            @Override
            public void onSuccess(List<ExhibitionListBean.DataBean.ResultBean> data) {
                getIView().getExhibitionListSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getExhibitionListFailed((String) error);
            }
        });
    }

    public void exhibitionCollection(long id) {
        model.exhibitionCollection(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // The StaticResult is not inspected: any success callback counts as a successful
                // collect and nothing from the response reaches the view.
                getIView().collectionExhibitionSuccess();
            }

            @Override
            public void onFailed(Object error) {
                getIView().collectionExhibitionFailed((String) error);
            }
        });
    }
}
