/*
 * Contract for loading the ChildUsers result and for checkInsertUsers, which takes nothing but its
 * callback and answers with a StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IChildUsersManagementModel extends IModel {
    void getChildUsers(IModel.DataResultCallBack<ChildUsers> callBack);

    void checkInsertUsers(IModel.DataResultCallBack<StaticResult> callBack);
}
