/*
 * Declares the four lookups that FuzzyModel performs. Each one returns void and hands either its
 * typed result bean or a failure message to the DataResultCallBack it is given. getDisposables
 * comes from IModel.
 */
package net.telvilin.zhanwang.model.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;

public interface IFuzzyModel extends IModel {
    void merchantFuzzyResult(String s, DataResultCallBack<MerchantFuzzyResult> callBack);

    /**
     * FuzzyModel sends s as merchantName and exhibitionId as text.
     */
    void exhibitorFuzzyResult(int exhibitionId, String s, DataResultCallBack<ExhibitorFuzzyResult> callBack);

    void getExibitorList(ExhibiotRequest request, DataResultCallBack<ExhibitorListBean> callBack);

    void getIndustryList(PageRequestBean bean, DataResultCallBack<IndustryBean> callBack);

}
