/*
 * Declares the two remote operations for exhibitor-received entries: a paged list fetch and a
 * status update. Both return nothing directly and report asynchronously through a
 * DataResultCallBack; disposal support comes from IModel.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ExhibitorMessageStatusRequest;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorReceiveModel extends IModel {

    void getExhibitorReceiveList(PageQuery request, DataResultCallBack<ExhibitorReceiveResult> callBack);

    void updateExhbitorMessageStatus(ExhibitorMessageStatusRequest request, DataResultCallBack<StaticResult> callBack);
}
