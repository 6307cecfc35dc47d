/*
 * Callbacks for the home screen, one success/failure pair per section. They cover the hot list,
 * merchants, planned exhibitions, unread count, user core data, and two kinds of collection.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;

public interface IHomeView extends IView {
    void getListSuccess(HomeHotResult data);
    void getListFaild(String msg);

    void getMerchantListSuccess(HomeMerchatResult data);
    void getMerchantListFaild(String msg);

    void getPlanExhibitionSuccess(HomePlanResult data);
    void getPlanExhibitionFaild(String msg);

    void getReadCountSuccess(MessageCountResult data);
    void getReadCountFaild(String msg);

    /**
     * Here user core data arrives as a User, unlike the AuthenticationResult in other views.
     */
    void gerUserCoreSuccess(User data);
    void gerUserCoreFaild(String msg);

    /**
     * Merchant collection returns a StaticResult, while exhibition collection below reports
     * success without data.
     */
    void collectionSuccess(StaticResult data);
    void collectionFaild(String msg);

    void collectionExhibitionSuccess();

    void collectionExhibitionFailed(String msg);
}
