/*
 * Declares an update pair whose success carries no data, and a user fetch pair that delivers a
 * User object. Both failures take a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.User;

public interface IMerchantSelectView extends IView {
    void upDateSuccess();
    void upDataFaild(String msg);

    //获取会员
    void gerUserCoreSuccess(User resultBean);
    void gerUserCoreFaild(String meg);
}
