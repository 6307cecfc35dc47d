/*
 * Callback contract for phone login, reporting either the SmsLogin result or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.SmsLogin;

public interface LoginPhoneView extends IView {
    void loginSuccess(SmsLogin result);

    void loginFaild(String faild);
}
