/*
 * Contract implemented by ExhibitorsModel for loading one page of collected merchants selected by
 * a PageRequestBean.PageQuery.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;

public interface  IExhibitorsModel extends IModel {
    void getCollectionMerchantPageList(PageRequestBean.PageQuery query, DataResultCallBack<CollectionMerchantList> callBack);
}
