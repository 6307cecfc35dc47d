/*
 * Declares one callback pair: a VipMember on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.VipMember;

public interface IMemberCenterView extends IView{
    void getVipMemberSuccess(VipMember vipMember);
    void getVipMemberFailed(String msg);


}
