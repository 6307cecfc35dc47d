/*
 * Fetches recommended exhibitors and records like or dislike choices through a MatchModel, passing
 * each result to the match view. Both methods forward their request object or map unchanged. They
 * map the model's success and String failure onto a pair of view methods.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.request.RecommendRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.IMatchModel;
import net.telvilin.zhanwang.model.cata.MatchModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMatchView;

public class MatchPresenter extends BasePresenter<IMatchModel, IMatchView> {

    /**
     * Package-private and not final, so code in the same package can replace it; getIModel returns
     * whatever instance the field holds when it is called.
     */
    MatchModel model = new MatchModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取推荐
     *
     * @param request
     */
    public void getRecommendEvhibitor(RecommendRequest request) {
        model.getRecommendEvhibitor(request, new IModel.DataResultCallBack<ExhibitorListBean>() {
            @Override
            public void onSuccess(ExhibitorListBean result) {
                getIView().getRecommendEvhibitorSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getRecommendEvhibitorFaild((String) result);
            }
        });
    }

    /**
     * 喜欢or不喜欢
     *
     * @param map
     */
    public void setExhibitorCollection(Map<String, String> map) {

        // The map carries the like state exactly as the caller built it; the outcome arrives as a
        // StaticResult through changeLikeSuccess.
        model.setExhibitorCollection(map, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().changeLikeSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().changeLikeFaild((String) result);
            }
        });


    }
}
