/*
 * Declares three callback pairs: invite, invite list (delivered as InviteResult) and release
 * invite (delivered as StaticResult). Each failure method takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInviteView extends IView {
    /**
     * Unlike the other success methods here, this one carries no result, so the implementor learns
     * only that the invite completed.
     */
    void inviteSuccess();
    void inviteFaild(String evg);

    void getInviteListSuccess(InviteResult resultBean);
    void getInviteListFaild(String evg);


    void releaseInviteSuccess(StaticResult resultBean);
    void releaseInviteFaild(String evg);
}
