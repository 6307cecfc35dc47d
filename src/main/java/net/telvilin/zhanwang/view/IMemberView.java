/*
 * Declares three callback pairs: member data as a MemberBean, a member payment as a MemberPayBean,
 * and a difference value as a raw String. Each failure receives a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;

public interface IMemberView extends IView {
    void getMemberSuccess(MemberBean resultBean);
    void getMemberFaild(String evg);
    void payMemberSuccess(MemberPayBean resultBean);
    void payMemberFaild(String evg);
    void getdifferenceSuccess(String difference);
    void getdifferenceFaild(String evg);
}
