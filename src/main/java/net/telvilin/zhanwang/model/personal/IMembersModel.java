/*
 * Contract for reading the user's authentication status and the PermissionResult for a given int
 * id.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;

public interface IMembersModel extends IModel {
    void getAuthenticationStatus(IModel.DataResultCallBack<AuthenticationResult> callBack);

    void getPermission(int id, IModel.DataResultCallBack<PermissionResult> callBack);
}
