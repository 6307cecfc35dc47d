/*
 * Declares one call that fetches the user's detail and delivers a UserDetail to the callback
 * instead of returning it.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IPersonalDetailModel extends IModel {
    void getUserDetail(DataResultCallBack<UserDetail> dataResultCallBack);
}
