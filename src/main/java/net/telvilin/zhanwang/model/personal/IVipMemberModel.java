/*
 * Declares one call that fetches VipMember data and delivers it through the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.VipMember;

public interface IVipMemberModel extends IModel {

    void getVipMember(DataResultCallBack<VipMember> dataResultCallBack);
}
