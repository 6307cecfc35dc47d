/*
 * Declares the industry calls that IndustryModel implements: paged lists, a keyword search, a
 * display list and two collection calls keyed by a long id. Each call reports through a typed
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IIndustryModel extends IModel {
    void getIndustryList(PageRequestBean bean, DataResultCallBack<IndustryBean> callBack);

    void industryCollection(long industryId, DataResultCallBack<StaticResult> callBack);

    void search(String keywrod, PageRequestBean bean, DataResultCallBack<IndustryBean> callBack);

    void exhibitonIndustryCollection(long exhibitonId, DataResultCallBack<StaticResult> callBack);

    void getDisplayIndustry(DataResultCallBack<IndustryList> callBack);

    /**
     * IndustryModel sends pos as the industryId parameter.
     */
    void merchantIndustryQuery(int pos, PageRequestBean bean, DataResultCallBack<IndustryBean> callBack);
}
