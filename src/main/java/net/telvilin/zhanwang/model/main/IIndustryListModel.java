/*
 * Declares the exhibitor calls that IndustryListModel implements. The list and collection methods
 * take a raw parameter map, while the two exhibitor lookups build their map from the exhibition id
 * and keyword.
 */
package net.telvilin.zhanwang.model.main;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IIndustryListModel extends IModel {
    void getIndustryList(HashMap<String, String> params, DataResultCallBack<ExhibitorVoList> callBack);

    void collection(HashMap<String, String> hashMap, DataResultCallBack<StaticResult> callBack);

    void exhibitorFuzzyResult(int exhibitionId, String keyworld, DataResultCallBack<ExhibitorFuzzyResult> callBack);

    /**
     * IndustryListModel reads pageNo and pageSize from pageRequestBean before making the request,
     * so the bean must not be null.
     */
    void exhibitorFuzzy(int exhibitionId, String keyworld, PageRequestBean pageRequestBean, DataResultCallBack<ExhibitorVoList> callBack);
}
