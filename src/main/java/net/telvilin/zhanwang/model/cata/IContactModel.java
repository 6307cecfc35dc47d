/*
 * Declares reading and deleting contact cards, both answered through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.cata;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IContactModel extends IModel {

    /**
     * 获取名片详情
     *
     * @param exhibitionId
     * @param dataResultCallBack
     */
    void getIdCardDetail(int exhibitionId, DataResultCallBack<IdCardDetail> dataResultCallBack);

    /**
     * Takes a free-form string map rather than an id, so the caller chooses the fields sent.
     */
    void deleteCard(Map<String ,String> params ,DataResultCallBack<StaticResult> dataResultCallBack);
}
