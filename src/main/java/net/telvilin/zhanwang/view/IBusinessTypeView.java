/*
 * Callbacks for the business type screen: user core data arrives as an AuthenticationResult, and
 * company license data as a CompanyLicenseResult.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;

public interface IBusinessTypeView extends IView {

    void gerUserCoreSuccess(AuthenticationResult result);

    void gerUserCoreFaild(String msg);

    void getCompanyLicenseFaild(String msg);

    void getCompanyLicenseSuccess(CompanyLicenseResult data);
}
