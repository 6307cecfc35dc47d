/*
 * Callbacks for loading child users and for whether more may be added.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;

/**
 * 子用户管理界面回调
 */

public interface IChildUsersManagementView extends IView {
    void getChildUsersSuccess(ChildUsers childUsers);

    void getChildUsersFailed(String msg);

    /**
     * The permission check passes no data on success; a refusal carries a message.
     */
    void allowAddChildUsers();

    void allowNotAddChildUsers(String msg);
}
