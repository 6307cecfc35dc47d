/*
 * Contract implemented by ExhibitionInviteModel: list exhibitions for invitation, bind one through
 * a BindExhibitionRequest, and load share details for an int id, each reported through an
 * IModel.DataResultCallBack.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.BindExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitionInviteModel extends IModel {
    void getInviteExhibitionList(IModel.DataResultCallBack<DistributionResult> callBack);
    void shareBindExhibition(BindExhibitionRequest request ,IModel.DataResultCallBack<StaticResult> callBack);
    void getShareDateils(int outcerId ,IModel.DataResultCallBack<DistributionDatailsResult> callBack);
}
