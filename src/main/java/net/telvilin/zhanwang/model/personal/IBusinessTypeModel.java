/*
 * Contract for two callback-based lookups, the user's authentication detail and the company
 * licence, each answered asynchronously through an IModel.DataResultCallBack.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;

public interface IBusinessTypeModel extends IModel {
    void getUserDetail(IModel.DataResultCallBack<AuthenticationResult> callBack);

    void getCompanyLicenseResult(IModel.DataResultCallBack<CompanyLicenseResult> callBack);
}
