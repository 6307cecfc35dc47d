/*
 * Serves the industry screens through an IndustryModel: paged industry lists, a keyword search,
 * the displayed-industry list, per-merchant industry queries and two kinds of collect action. Each
 * public method makes one model call and forwards the outcome to a dedicated pair of view methods,
 * with failures arriving as String messages. Both collect actions share the view's
 * collectionSuccess and collectionFaild callbacks. As a result, the callback alone does not tell
 * the view which of the two produced a result.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.main.IndustryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IndustryView;

public class IndustryPresenter extends BasePresenter<IndustryModel, IndustryView> {

    /**
     * The single model instance that every request uses and that getIModel returns.
     */
    private final IndustryModel model = new IndustryModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取行业列表
     *
     * @param bean
     */
    public void getIndustryList(PageRequestBean bean) {
        // Paged load; the PageRequestBean is handed over unchanged, so page numbering rules belong
        // to the model.
        model.getIndustryList(bean, new IModel.DataResultCallBack<IndustryBean>() {
            @Override
            public void onSuccess(IndustryBean result) {
                getIView().getIndustrySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getIndustryFaild((String) result);
            }
        });
    }

    /**
     * Collects an industry directly; exhibitionCollection below calls a different model method
     * with the same kind of id and reports to the same view callbacks.
     */
    public void collection(int industryId) {
        model.industryCollection(industryId, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().collectionSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().collectionFaild((String) result);
            }
        });
    }

    /**
     * 展会行业收藏
     *
     * @param industryId
     */
    public void exhibitionCollection(int industryId) {
        // The id goes to the model's exhibition industry collect call, and the view gets the same
        // collectionSuccess it receives from collection.
        model.exhibitonIndustryCollection(industryId, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().collectionSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().collectionFaild((String) result);
            }
        });
    }

    /**
     * 搜索
     *
     * @param search
     * @param bean
     */
    public void search(String search, PageRequestBean bean) {
        // Search results are IndustryBean like the plain list but go to onSearchSuccess, so list
        // and search results stay on separate view paths.
        model.search(search, bean, new IModel.DataResultCallBack<IndustryBean>() {
            @Override
            public void onSuccess(IndustryBean result) {
                getIView().onSearchSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().onSearchFaild((String) result);
            }
        });
    }
    /**
     * 搜展示的行业
     */
    public void getDisplayIndustry() {
        // Takes no arguments; the resulting IndustryList goes to getDisplayIndustrySuccess.
        model.getDisplayIndustry(new IModel.DataResultCallBack<IndustryList>() {
            @Override
            public void onSuccess(IndustryList result) {
                getIView().getDisplayIndustrySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getDisplayIndustryFailed((String)result);
            }
        });
    }

    /**
     * 按商户查询行业
     */
    public void merchantIndustryQuery(int merchantId,PageRequestBean pageRequestBean){
        // Combines a merchant id with paging; the failure object is cast to String like every
        // other callback here, so a non-String failure throws ClassCastException.
        model.merchantIndustryQuery(merchantId, pageRequestBean ,new IModel.DataResultCallBack<IndustryBean>() {
            @Override
            public void onSuccess(IndustryBean industryBean) {
                getIView().merchantIndustryQuerySuccess(industryBean);
            }

            @Override
            public void onFailed(Object result) {
                getIView().merchantIndustryQueryFailed((String)result);
            }
        });
    }
}
