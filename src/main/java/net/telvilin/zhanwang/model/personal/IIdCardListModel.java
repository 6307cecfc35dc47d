/*
 * Contract for listing id cards and for deleting several at once by passing their int ids in one
 * array, answered with a StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IIdCardListModel extends IModel {
    void getIdCardList(IModel.DataResultCallBack<IdCardListResult> callBack);

    void deleteIdCard(int[] list, IModel.DataResultCallBack<StaticResult> callBack);
}
