/*
 * Contract for fetching an IntegralBean for a PageQuery; it uses the standalone request.PageQuery,
 * not PageRequestBean.PageQuery.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.request.PageQuery;

public interface IIntegralModel extends IModel{
    void getIntegrallList(PageQuery pageQuery, IModel.DataResultCallBack<IntegralBean> callBack);
}
