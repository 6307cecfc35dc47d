/*
 * Declares keyword lookups for exhibitions and venues plus a country list. Each answers through a
 * DataResultCallBack instead of returning a value.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;

public interface ICatalogueFuzzyModel extends IModel {
    /**
     * 展会查询
     *
     * @param keyword
     * @param dataResultCallBack
     */
    void getExhibitionFuzzy(String keyword, DataResultCallBack<ExhibitorFuzzy> dataResultCallBack);

    /**
     * 举办地联想查询
     *
     * @param keyword
     * @param dataResultCallBack
     */
    void getPlanFuzzy(String keyword, DataResultCallBack<ExhibitorFuzzy> dataResultCallBack);


    /**
     * Needs no input; the whole list comes back in one CountryListResilt.
     */
    void getCountryList( DataResultCallBack<CountryListResilt> dataResultCallBack);


}
