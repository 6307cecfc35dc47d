/*
 * Declares one asynchronous detail fetch for an exhibitor, implemented by ExhibitorInfoModel.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;

public interface IExhibitorInfoModel extends IModel {

    void getCompanyInfo(ExhibitorInfoRequest companyInfo, DataResultCallBack<ExhibitorDetailsBean> callback);
}
