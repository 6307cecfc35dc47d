/*
 * Declares one callback pair for sending an SMS: a StaticResult on success and a message string on
 * failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInsertUsersView extends IView {
    void sendSmsSuccess(StaticResult resultBean);
    void sendSmsFaild(String meg);
}
