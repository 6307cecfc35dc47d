/*
 * Lists the home page requests. Each returns void and reports through a DataResultCallBack typed
 * to its result bean, and getDisposables comes from IModel.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;

/**
 * 首页的接口层
 */

public interface IHomeModel extends IModel {

    void getReadCount(DataResultCallBack<MessageCountResult> callBack);

    /**
     * Returns a User through the callback; the User object itself carries the status and msg
     * checked by implementations.
     */
    void gerUserCore(DataResultCallBack<User> callBack);

    void getHotList(DataResultCallBack<HomeHotResult> callBack);

    void getHomePlanExhibition(DataResultCallBack<HomePlanResult> callBack);

    /**
     * The PageRequest carries the paging input for the merchant list.
     */
    void getMerchatList(PageRequest request,DataResultCallBack<HomeMerchatResult> callBack);

    /**
     * 展会收藏
     * @param id
     * @param callBack
     */
    void exhibitionCollection(long id, DataResultCallBack<StaticResult> callBack);

    /**
     * Uses the same long id type and StaticResult reply as exhibitionCollection.
     */
    void industryCollection(long id, DataResultCallBack<StaticResult> callBack);
}
