/*
 * Contract for saving the merchant's and the exhibition view's chosen industries, reading the User
 * through gerUserCore, and inserting or updating liked industries.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;

public interface IMerchantSelectModel extends IModel {
    void upDateMerchantIndustry(LikeIndustryRequest request, DataResultCallBack<StaticResult> callBack);

    void upDateExhibitionViewIndustry(LikeIndustryRequest request, DataResultCallBack<StaticResult> callBack);

    void gerUserCore(DataResultCallBack<User> callBack);
    void insertUpDateIndustry(LikeIndustryRequest request, IModel.DataResultCallBack<StaticResult> callBack);

    /**
     * Overloads upDateMerchantIndustry above: a MerchantIndustryRequest selects this version and a
     * LikeIndustryRequest the other, so the argument's static type decides which one is called.
     */
    void upDateMerchantIndustry(MerchantIndustryRequest request, IModel.DataResultCallBack<StaticResult> callBack);
}
