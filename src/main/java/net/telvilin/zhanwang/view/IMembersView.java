/*
 * Declares two callback pairs: authentication status as an AuthenticationResult and permission as
 * a PermissionResult. Each failure method takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;

public interface IMembersView extends IView {

    void getAuthenticationStatusSuccess(AuthenticationResult resultBean);
    void getAuthenticationStatusFaild(String msg);

    void getPermissionSuccess(PermissionResult result);
    void getPermissionFaild(String msg);
}
