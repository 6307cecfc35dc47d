/*
 * Contract for the message centre: page through general, card, audit and system messages with a
 * PageRequestBean.PageQuery, update messages by id, and delete them either by an id array or by a
 * DeteleMsgRequest.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.DeteleMsgRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMsgModel extends IModel {

    /**
     * Yields a MsgBean, while the three typed lists below all share MessageResult.
     */
    void getMsgList(PageRequestBean.PageQuery query, IModel.DataResultCallBack<MsgBean> dataResultCallBack);

    void getCardMessage(PageRequestBean.PageQuery query, DataResultCallBack<MessageResult> iDataResultCallBack);

    void getAuditMessage(PageRequestBean.PageQuery query, DataResultCallBack<MessageResult> iDataResultCallBack);

    void getSystemMessage(PageRequestBean.PageQuery query, DataResultCallBack<MessageResult> iDataResultCallBack);

    /**
     * Takes a boxed Integer[], while deleteMessage takes an int[], so one id list must be
     * converted to call whichever method doesn't match its type.
     */
    void updateMessage(Integer[] ids, DataResultCallBack<StaticResult> staticResultDataResultCallBack);

    void deleteMessage(int[] ids, DataResultCallBack<StaticResult> staticResultDataResultCallBack);

    void deleteMsgList(DeteleMsgRequest deteleMsgRequest, DataResultCallBack<StaticResult> staticResultDataResultCallBack);
}
