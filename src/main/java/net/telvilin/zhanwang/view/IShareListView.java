/*
 * Declares a share list pair receiving a ShareListResult and a send-to-users pair receiving a
 * StaticResult. Both failures take a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IShareListView extends IView {
    void getShareListSuccess(ShareListResult result);
    void getShareListFaild(String msg);

    void sendToUsersSuccess(StaticResult resultBean);
    void sendToUsersFaild(String meg);

}
