/*
 * Callbacks for the received exhibitor message list and for updating a message's status, which
 * returns a StaticResult.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorReceiveView extends IView {
    void getExhibitorReceiveListSuccess(ExhibitorReceiveResult result);

    void getExhibitorReceiveListFaild(String msg);

    void updateExhbitorMessageStatusSuccess(StaticResult data);

    void updateExhbitorMessageStatusFaild(String msg);
}
