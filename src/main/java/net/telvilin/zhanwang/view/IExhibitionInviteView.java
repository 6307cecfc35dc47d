/*
 * Callbacks for exhibition invitations: the distribution list, share details and binding an
 * exhibition. Each success has its own result type and each failure receives a message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitionInviteView extends IView {
    void getInviteExhibitionListSuccess(DistributionResult result);

    void getInviteExhibitionListFaild(String msg);

    void getShareDateilsSuccess(DistributionDatailsResult result);

    void getShareDateilsFaild(String msg);

    void bindExhibitionSuccess(StaticResult data);

    void bindExhibitionFaild(String msg);
}
