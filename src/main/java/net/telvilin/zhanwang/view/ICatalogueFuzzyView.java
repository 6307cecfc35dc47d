/*
 * Fuzzy search callbacks for plans and exhibitions, which share the ExhibitorFuzzy result type,
 * plus country list loading.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;

public interface ICatalogueFuzzyView extends IView {
    void planFuzzySuccess(ExhibitorFuzzy result);

    void planFuzzyFailed(String msg);

    void exhibitionFuzzySuccess(ExhibitorFuzzy result);

    void exhibitionFuzzyFailed(String msg);

    void getCountryListSuccess(CountryListResilt data);

    /**
     * Unlike the other failure callbacks here, this one receives no message.
     */
    void getCountryListFaild();
}
