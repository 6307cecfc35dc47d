/*
 * Company instructions callback, delivering a CompanyProfile or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;

public interface ICompanyView extends IView {
    void getCompanyInstructionsSuccess(CompanyProfile data);

    void getCompanyInstructionsFaild(String msg);
}
