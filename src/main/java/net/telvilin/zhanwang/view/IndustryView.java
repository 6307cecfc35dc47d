/*
 * Callback contract for an industry screen. It reports display-industry loading, search, industry
 * lookup, collecting and merchant industry queries, each as a success method and a failure method
 * with an error message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IndustryView extends IView {
    void getDisplayIndustrySuccess(IndustryList result);

    void getDisplayIndustryFailed(String errorMsg);

    /**
     * Search, industry lookup and the merchant query all deliver the same IndustryBean type.
     */
    void onSearchSuccess(IndustryBean result);

    void onSearchFaild(String errorMsg);

    void getIndustrySuccess(IndustryBean result);

    void getIndustryFaild(String errorMsg);


    void collectionSuccess(StaticResult result);

    void collectionFaild(String errorMsg);

    void merchantIndustryQuerySuccess(IndustryBean result);

    void merchantIndustryQueryFailed(String errorMsg);
}
