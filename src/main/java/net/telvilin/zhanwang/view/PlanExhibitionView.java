/*
 * Callback contract for an exhibition planning screen. It reports area lists, industry selection,
 * industry levels, plan loading and search results.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;

public interface PlanExhibitionView extends IView {

    /**
     * Both area list callbacks take AreaResult and neither has a matching failure method.
     */
    void getList2(AreaResult result);

    void getList(AreaResult result);

    void getIndustrySuccess(IndustrySelectBean result);

    void getIndustryFaild(String errorMsg);

    void getIndustryLevelSuccess(MerchantIndustryLevel result);

    void getIndustryLevelFaild(String errorMsg);

    void PlanLoadSuccess(PlanExhibitionBean result);

    void PlanLoadFaild(String errorMsg);

    /**
     * onSearchSuccess is overloaded, so the static type of the argument at the call site (String
     * or PlanExhibitionBean) decides which implementation runs.
     */
    void onSearchSuccess(String result);

    void onSearchSuccess(PlanExhibitionBean result);
}
