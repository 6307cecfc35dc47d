/*
 * Declares one callback pair that delivers a UserDetail on success and a message string on
 * failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IPersonalDetailView extends IView {
    //获取会员
    void gerUserCoreSuccess(UserDetail resultBean);
    void gerUserCoreFaild(String meg);
}
