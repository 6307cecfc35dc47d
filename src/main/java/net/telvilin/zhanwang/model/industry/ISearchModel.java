/*
 * Contract for the search screens: fuzzy merchant lookup by name and a paged industry list, each
 * answered through a DataResultCallBack typed to its response.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;

public interface ISearchModel extends IModel {

    void merchantFuzzyResult(String name, DataResultCallBack<MerchantFuzzyResult> callBack);

    void getIndustryList(PageRequestBean requestBean, DataResultCallBack<IndustryBean> callBack);

}
