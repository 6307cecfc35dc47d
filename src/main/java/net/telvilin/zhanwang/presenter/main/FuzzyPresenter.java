/*
 * Relays fuzzy-name lookups and paged search requests from the view to a FuzzyModel, then hands
 * each asynchronous result back to the view. Every public method passes its arguments straight to
 * one model call along with an anonymous callback. That callback forwards a success to one view
 * method and a failure to another. The presenter keeps no state beyond the single model instance
 * it creates, so its methods can be called in any order.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.model.main.FuzzyModel;
import net.telvilin.zhanwang.model.main.IFuzzyModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IFuzzyView;

public class FuzzyPresenter extends BasePresenter<IFuzzyModel, IFuzzyView> {

    /**
     * Created once per presenter and used by every request method; getIModel returns this same
     * instance.
     */
    private FuzzyModel model = new FuzzyModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * 行业模糊查询
     *
     * @param name
     */
    public void getIndustryFuzzy(String name) {
        // The name is passed to the model's merchant fuzzy lookup, and the MerchantFuzzyResult it
        // yields is what the view receives as the fuzzy success.
        model.merchantFuzzyResult(name, new IModel.DataResultCallBack<MerchantFuzzyResult>() {
            @Override
            public void onSuccess(MerchantFuzzyResult result) {
                getIView().getFuzzySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                // The failure object is cast to String, so the model must report failure as a text
                // message; any other type would throw ClassCastException here.
                getIView().getFuzzyFaild((String) result);
            }
        });
    }

    /**
     * 商家模糊查询
     *
     * @param exhibitionId
     */
    public void exhibitorFuzzyResult(int exhibitionId, String name) {
        this.model.exhibitorFuzzyResult(exhibitionId, name, new IModel.DataResultCallBack<ExhibitorFuzzyResult>() {
            @Override
            public void onSuccess(ExhibitorFuzzyResult result) {
                getIView().exhibitorFuzzySuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().exhibitorFuzzyFaild((String) result);
            }
        });
    }


    /**
     * 获取搜索行业结果
     */
    public void getIndustryList(PageRequestBean bean) {
        // This search and getExhibitorList report through the same pair of view callbacks, so
        // getSearchResultSuccess receives either an IndustryBean or an ExhibitorListBean depending
        // on which search ran.
        model.getIndustryList(bean, new IModel.DataResultCallBack<IndustryBean>() {
            @Override
            public void onSuccess(IndustryBean result) {
                getIView().getSearchResultSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getSearchResultFaild((String) result);
            }
        });
    }


    /**
     * 获取搜索展商结果
     */
    public void getExhibitorList(ExhibiotRequest request) {
        model.getExibitorList(request, new IModel.DataResultCallBack<ExhibitorListBean>() {
            @Override
            public void onSuccess(ExhibitorListBean result) {
                getIView().getSearchResultSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getSearchResultFaild((String) result);
            }
        });
    }
}
