/*
 * Callback contract for picking industry types: loading the lists and saving the chosen ones,
 * reported through success and failure methods.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;

public interface IndustryTypeView extends IView {
    void getListSuccess(IndustryTypeResult result);

    void getListFaild(String errorMsg);

    /**
     * The success callback receives a LikeIndustryRequest, a request bean, rather than a result
     * object.
     */
    void upDateSuccess(LikeIndustryRequest result);

    void upDataFaild(String errorMsg);

    void getList2Success(IndustryType2Result result);
}
