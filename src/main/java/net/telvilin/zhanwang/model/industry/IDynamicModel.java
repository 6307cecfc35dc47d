/*
 * Contract for loading one page of a merchant's dynamic entries, reported through a
 * DataResultCallBack; getDisposables is inherited through IModel.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;

public interface IDynamicModel extends IModel {

    void merchantDynamic(int merchantId, PageRequestBean page, DataResultCallBack<MerchantDynamicBean> callBack);
}
