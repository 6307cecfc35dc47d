/*
 * Declares a ProviderDetail callback pair and a gerUserDetails pair with the same signatures as in
 * IIndustryDetailsView. Each failure takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IProviderDetailView extends IView {
    void getProviderDetailSuccess(ProviderDetail resultBean);
    void getProviderDetailFaild(String meg);

    //获取会员
    void gerUserDetailsSuccess(UserDetail resultBean);
    void gerUserDetailsFaild(String meg);


}
