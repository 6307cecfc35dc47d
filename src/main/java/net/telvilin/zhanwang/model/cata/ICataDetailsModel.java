/*
 * Declares asynchronous calls for contact listing, the current user's details, sending a business
 * card, favouriting an exhibitor and reading the card-holder list. Every method answers through a
 * DataResultCallBack typed to its result rather than returning a value. getCataDetails is typed
 * Object, so callers must cast what they receive.
 */
package net.telvilin.zhanwang.model.cata;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SendContactRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface ICataDetailsModel extends IModel {
    /**
     * 获取联系人列表
     *
     * @param exhibitorId
     * @param exhibitionId
     * @param merchantId
     * @param callback
     */
    void getCataDetails(int exhibitorId, int exhibitionId, int merchantId, DataResultCallBack<Object> callback);

    /**
     * Takes no id, so the implementation decides which user is described.
     */
    void getUserDetail(DataResultCallBack<UserDetail> callback);

    /**
     * 发送名片
     *
     * @param request
     * @param callback
     */
    void sendContact(SendContactRequest request, DataResultCallBack<StaticResult> callback);

    /**
     * 收藏接口
     *
     * @param request
     * @param callback
     */
    void setExhibitorCollection(Map<String, String> request, DataResultCallBack<StaticResult> callback);

    /**
     * 获取名片夹列表
     *
     * @param callback
     */
    void getIdCardList(DataResultCallBack<IdCardListResult> callback);
}
