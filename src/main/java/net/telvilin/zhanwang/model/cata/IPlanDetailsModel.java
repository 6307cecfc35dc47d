/*
 * Declares two asynchronous lookups for a plan: its details by scheme id, and a paged list of the
 * exhibitions joined to it. Each result comes back through a typed DataResultCallBack rather than
 * as a return value.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;

public interface IPlanDetailsModel extends IModel {
    /**
     * 方案详情
     * @param schemeId
     * @param callBack
     */
    void getPlanDetails(int schemeId, IModel.DataResultCallBack<PlanDetailsBean> callBack);

    /**
     * 查询参加该方案的展会列表
     * @param requestBean
     * @param callBack
     */
    void getPlanExhibitionList(PageRequestBean requestBean, IModel.DataResultCallBack<PlanExhibitionBean> callBack);
}
