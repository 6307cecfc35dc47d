/*
 * Declares the model contract for fetching recommended exhibitors. An implementation takes a
 * RecommendRequest and reports an ExhibitorListBean through the asynchronous callback.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.request.RecommendRequest;

public interface IMatchModel extends IModel {
    /**
     *  获取推荐展商
     * @param requestBean
     * @param callBack
     */
    void getRecommendEvhibitor(RecommendRequest requestBean,
                       DataResultCallBack<ExhibitorListBean> callBack);
}
