/*
 * Declares two callback pairs: an industry fetch yielding an IndustryBean and a merchant fuzzy
 * query yielding a MerchantFuzzyResult. Each failure takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;

public interface ISearchView extends IView {
    void getIndustrySuccess(IndustryBean result);
    void getIndustryFaild(String msg);

    //厂家模糊查询
    void merchantFuzzySuccess(MerchantFuzzyResult resultBean);
    void merchantFuzzyFaild(String meg);
}
