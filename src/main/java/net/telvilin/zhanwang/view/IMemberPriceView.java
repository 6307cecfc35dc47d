/*
 * Declares five callback pairs covering member data, member payment, a difference value, exclusive
 * permission as PricePermissionResult, and user details as UserDetail. Each failure takes a
 * message string. The first three pairs match IMemberView method for method, so a class
 * implementing both interfaces satisfies them with one set of methods.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IMemberPriceView extends IView {
    void getMemberSuccess(MemberBean resultBean);
    void getMemberFaild(String evg);
    void payMemberSuccess(MemberPayBean resultBean);
    void payMemberFaild(String evg);
    /**
     * The difference arrives as a raw String rather than a bean, so any parsing falls to the
     * implementor.
     */
    void getdifferenceSuccess(String difference);
    void getdifferenceFaild(String evg);
    void getExclusivePermissionSuccess(PricePermissionResult result);
    void getExclusivePermissionFaild(String evg);

    void gerUserCoreSuccess(UserDetail resultBean);
    void gerUserCoreFaild(String evg);

}
