/*
 * Connects the industry list screen to an IndustryListModel for four requests: a filtered list
 * load, a collect action, a fuzzy exhibitor-name lookup and a paged exhibitor search. Each method
 * forwards its arguments unchanged with an anonymous callback. That callback hands the model's
 * result to one view success method, or its String message to the matching failure method. No
 * request depends on another, and the only state is the final model instance.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.main.IndustryListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IndustryListView;

public class IndustryListPresenter extends BasePresenter<IndustryListModel, IndustryListView> {

    /**
     * Final, so the instance returned by getIModel never changes for the presenter's lifetime.
     */
    private final IndustryListModel model = new IndustryListModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取行业列表
     */
    public void getIndustryList(HashMap<String, String> map) {
        // The map's keys and values go to the model as given; this presenter adds no paging or
        // filter entries of its own.
        model.getIndustryList(map, new IModel.DataResultCallBack<ExhibitorVoList>() {
            @Override
            public void onSuccess(ExhibitorVoList result) {
                getIView().getIndustryListSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getIndustryListFaild((String) result);
            }
        });
    }

    /**
     * 收藏
     *
     * @param map
     */
    public void collection(HashMap<String, String> map) {
        model.collection(map, new IModel.DataResultCallBack<StaticResult>() {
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
     * 展商模糊搜索
     */
    public void exhibitorFuzzyResult(int exhibitionId, String exhibitorName) {
        // The fuzzy lookup reports through its own exhibitorFuzzy callbacks, while exhibitorFuzzy
        // below delivers a full ExhibitorVoList through separate search callbacks, so the view
        // receives the two kinds of result on different methods.
        this.model.exhibitorFuzzyResult(exhibitionId, exhibitorName, new IModel.DataResultCallBack<ExhibitorFuzzyResult>() {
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
     * 展商列表搜索
     */
    public void exhibitorFuzzy(int exhibitionId, String exhibitorName, PageRequestBean bean) {
        // Takes the same exhibition id and name as the fuzzy lookup plus a PageRequestBean, so the
        // caller picks the page; the result type matches getIndustryList but goes to
        // exhibitorSearchSuccess instead.
        this.model.exhibitorFuzzy(exhibitionId, exhibitorName, bean, new IModel.DataResultCallBack<ExhibitorVoList>() {
            @Override
            public void onSuccess(ExhibitorVoList result) {
                getIView().exhibitorSearchSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().exhibitorSearchFaild((String) result);
            }
        });
    }
}
