/*
 * Declares calls for country data by AreaRequest, first-level merchant industries, paged plan
 * exhibition lists, industries for a category, and a paged keyword search. Every method returns
 * void and reports its typed result through the DataResultCallBack passed in.
 */
package net.telvilin.zhanwang.model.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;

public interface IPlanExhibitionModel extends IModel {
    void getCountryList(AreaRequest request, DataResultCallBack<AreaResult> callBack);

    void getIndustryLevel1(DataResultCallBack<MerchantIndustryLevel> callBack);

    void getPlanExhibitionList(PageRequestBean bean, DataResultCallBack<PlanExhibitionBean> callBack);

    void getIndustry(int category, DataResultCallBack<IndustrySelectBean> callBack);

    /**
     * Returns the same PlanExhibitionBean type as getPlanExhibitionList.
     */
    void search(String keyworld, PageRequestBean bean, DataResultCallBack<PlanExhibitionBean> callBack);
}
