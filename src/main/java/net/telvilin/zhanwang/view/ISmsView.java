/*
 * Declares two callback pairs. Only checkSmsFaild carries a message; the other three take no
 * arguments.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;

public interface ISmsView extends IView {

    void checkSmsSuccess();
    void checkSmsFaild(String msg);

    void smsLoginSuccess();
    void smsLoginFaild();
}
