/*
 * Contract for requesting a CataExhibitorResult page chosen by a PageRequestBean.PageQuery, with
 * the result or failure delivered through the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;

public interface ICataExhibitorModel extends IModel{
    void getCateExhibitorList(PageRequestBean.PageQuery query , DataResultCallBack<CataExhibitorResult> callBack);
}
