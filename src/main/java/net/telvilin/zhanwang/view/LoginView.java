/*
 * Callback contract for a login screen, reporting success with no payload or failure with a
 * message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;

public interface LoginView extends IView {

    void onLoginSuccess();

    void onLoginFailed(String errorMsg);
}
