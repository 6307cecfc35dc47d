/*
 * Runs merchant keyword searches and industry listings for the search screen through one
 * SearchModel. merchantFuzzyResult sends a keyword and getIndustryList sends a PageRequestBean.
 * Neither method checks its input, and each forwards the success data or a String failure message
 * to ISearchView.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.model.industry.SearchModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISearchView;

public class SearchPresenter extends BasePresenter<SearchModel, ISearchView> {
    private final SearchModel model = new SearchModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 商家模糊搜索
     *
     * @param keyword
     */
    public void merchantFuzzyResult(String keyword) {
        // The keyword is sent as given, so null, an empty string or surrounding spaces reach the
        // model unchanged.
        model.merchantFuzzyResult(keyword, new IModel.DataResultCallBack<MerchantFuzzyResult>() {
            @Override
            public void onSuccess(MerchantFuzzyResult data) {
                getIView().merchantFuzzySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The cast expects a String failure payload from the model and would throw
                // ClassCastException for any other type.
                getIView().merchantFuzzyFaild((String) msg);
            }
        });
    }


    /**
     * 行业信息列表
     *
     * @param bean
     */
    public void getIndustryList(PageRequestBean bean) {
        // This requests the industry list and reports through
        // getIndustrySuccess and getIndustryFaild.
        model.getIndustryList(bean, new IModel.DataResultCallBack<IndustryBean>() {
            @Override
            public void onSuccess(IndustryBean data) {
                getIView().getIndustrySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getIndustryFaild((String) msg);
            }
        });
    }
}
