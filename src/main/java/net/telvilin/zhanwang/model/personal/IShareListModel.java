/*
 * Declares two calls: fetching a share list for a ShareListRequest, and sending a message
 * described by a SendMsgRequest. Outcomes arrive only through the callbacks, the send as a
 * StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SendMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ShareListRequest;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IShareListModel extends IModel{
    void getShareList(ShareListRequest request, DataResultCallBack<ShareListResult> dataResultCallBack);
    void sendToUsers(SendMsgRequest request, DataResultCallBack<StaticResult> dataResultCallBack);
}
