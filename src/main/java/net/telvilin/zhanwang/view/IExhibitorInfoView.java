/*
 * Callback for exhibitor company info, delivering the nested ExhibitorDetailsBean.Exhibitor.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;

public interface IExhibitorInfoView extends IView {
    void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor info);
    void getCompanyInfoFaild(String msg);
}
