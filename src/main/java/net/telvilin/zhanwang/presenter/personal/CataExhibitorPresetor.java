/*
 * Loads one page of a list through CataExhibotorModel.getCateExhibitorList and forwards the
 * CataExhibitorResult or the failure message to IMyCataExhibitorView.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;
import net.telvilin.zhanwang.model.personal.CataExhibotorModel;
import net.telvilin.zhanwang.model.personal.ICataExhibitorModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMyCataExhibitorView;

public class CataExhibitorPresetor extends BasePresenter<ICataExhibitorModel, IMyCataExhibitorView>{
    /**
     * The field has the concrete model type, so the presenter calls getCateExhibitorList directly
     * rather than through the ICataExhibitorModel type parameter. getIModel returns this same
     * instance.
     */
    private CataExhibotorModel cataExhibotorModel = new CataExhibotorModel();

    @Override
    public IModel getIModel() {
        return cataExhibotorModel;
    }

    /**
     * The page query goes to the model unchanged, and this class checks no paging limits.
     */
    public void getCataExhibitorList(PageRequestBean.PageQuery pageQuery) {
        cataExhibotorModel.getCateExhibitorList(pageQuery, new IModel.DataResultCallBack<CataExhibitorResult>() {
            @Override
            public void onSuccess(CataExhibitorResult pageRp) {
                getIView().getCollectionExhibitionPageListSuccess(pageRp);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getCollectionExhibitionPageListFailed((String) o);
            }
        });
    }
}
