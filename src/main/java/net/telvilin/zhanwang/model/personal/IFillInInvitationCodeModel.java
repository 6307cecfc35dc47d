/*
 * Contract implemented by FillInInvitationCodeModel to submit an invitation code together with a
 * user name.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IFillInInvitationCodeModel extends IModel {

    void recommendCode(String code, String name, IModel.DataResultCallBack<StaticResult> callBack);

}
