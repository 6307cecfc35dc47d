/*
 * Contract for inviting by phone through an InviteRequest, paging the invite list with a
 * PageRequest, and releaseInvite, which takes no input. The two action calls answer with a
 * StaticResult and the list with an InviteResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.InviteRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInviteModel extends IModel{
    void invitePhone(InviteRequest inviteRequest,IModel.DataResultCallBack<StaticResult> callBack);
    void getInviteList(PageRequest request, DataResultCallBack<InviteResult> callback);
    void releaseInvite(IModel.DataResultCallBack<StaticResult> callBack);
}
