/*
 * Declares a single asynchronous lookup that returns a company profile through a
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;

public interface ICompanyModel extends IModel {
    /**
     * Looked up by merchant id.
     */
    void companyProfile(int merchantId, DataResultCallBack<CompanyProfile> dataResultCallBack);
}
