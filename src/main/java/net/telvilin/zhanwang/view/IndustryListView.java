/*
 * Callback contract for an exhibitor list screen, covering list loading, collecting an item, fuzzy
 * matching and full search. Each request has a success method taking its result and a failure
 * method taking an error message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IndustryListView extends IView {
    void getIndustryListSuccess(ExhibitorVoList result);

    void getIndustryListFaild(String errorMsg);

    void collectionSuccess(StaticResult result);

    void collectionFaild(String errorMsg);

    void exhibitorFuzzySuccess(ExhibitorFuzzyResult result);

    void exhibitorFuzzyFaild(String errorMsg);

    /**
     * Search results share the ExhibitorVoList type with getIndustryListSuccess.
     */
    void exhibitorSearchSuccess(ExhibitorVoList result);

    void exhibitorSearchFaild(String errorMsg);


}
