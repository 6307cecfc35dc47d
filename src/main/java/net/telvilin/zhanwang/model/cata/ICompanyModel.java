package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;

/**
 * Contract for loading a company profile.
 */
public interface ICompanyModel extends IModel {
    /**
     * Looked up by exhibitor id.
     */
    void companyProfile(int exhibitorId, DataResultCallBack<CompanyProfile> dataResultCallBack);
}
