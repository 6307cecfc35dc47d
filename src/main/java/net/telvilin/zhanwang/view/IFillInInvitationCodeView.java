/*
 * Invitation code submission callback: a StaticResult on success, a message on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IFillInInvitationCodeView extends IView {
    void recommendCodeSuccess(StaticResult data);
    void recommendCodeFailed(String msg);
}
