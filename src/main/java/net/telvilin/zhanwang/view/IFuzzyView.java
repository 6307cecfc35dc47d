/*
 * Search callbacks: general results plus merchant and exhibitor fuzzy matches.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;

public interface IFuzzyView extends IView {
    /**
     * The payload is typed as Object, so the implementor must cast it to the expected result.
     */
    void getSearchResultSuccess(Object data);
    void getSearchResultFaild(String msg);

    void getFuzzySuccess(MerchantFuzzyResult result);
    void getFuzzyFaild(String msg);

    void exhibitorFuzzySuccess(ExhibitorFuzzyResult result);
    void exhibitorFuzzyFaild(String msg);
}
