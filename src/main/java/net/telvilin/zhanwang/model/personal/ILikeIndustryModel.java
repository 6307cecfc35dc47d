/*
 * Contract for the liked-industry flow: load the industry list, save the chosen industries in a
 * LikeIndustryRequest, and read the merchant's industries and the exhibition-view industries.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ILikeIndustryModel extends IModel {
    void getInsutryList(IModel.DataResultCallBack<IndustryTypeResult> callBack);

    void insertUpDateIndustry(LikeIndustryRequest request, IModel.DataResultCallBack<StaticResult> callBack);

    /**
     * Unlike the other two reads, this one yields the separate IndustryType2Result type, so code
     * written for IndustryTypeResult cannot consume it.
     */
    void getMerchantIndustry(IModel.DataResultCallBack<IndustryType2Result> callBack);

    void getExhibitionViewIndustry(IModel.DataResultCallBack<IndustryTypeResult> callBack);
}
