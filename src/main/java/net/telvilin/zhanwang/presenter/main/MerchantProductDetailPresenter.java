/*
 * Loads a merchant's product detail and a single merchant dynamic through one model, forwarding
 * each result to the product detail view. Each method passes its id straight through and routes
 * the callback outcome to view methods.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.model.industry.IMerchantProductDetailModel;
import net.telvilin.zhanwang.model.industry.MerchantProductDetailModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMerchantProductDetailView;

public class MerchantProductDetailPresenter extends BasePresenter<MerchantProductDetailModel, IMerchantProductDetailView> {

    /**
     * Typed as the model interface yet returned from getIModel, which only compiles because that
     * interface is assignable to IModel.
     */
    private final IMerchantProductDetailModel model = new MerchantProductDetailModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取商户产品详情
     */
    public void getMerchantProductDetail(int merchant_id) {
        model.getMerchantProductDetail(merchant_id, new IModel.DataResultCallBack<MerchantProductDetail>() {
            @Override
            public void onSuccess(MerchantProductDetail result) {
                getIView().getMerchantProductDetailSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getMerchantProductDetailFaild((String) result);
            }
        });
    }


    /**
     * 获取商户动态详情
     * @param dynamicId
     */
    public void getMerchantDynamicDetail(int dynamicId){
        // The dynamic id is independent of the merchant id used for product details; the
        // DynamicBean goes to getMerchantDynamicDetailsSuccess.
        model.getMerchantDynamicDetail(dynamicId, new IModel.DataResultCallBack<DynamicBean>() {
            @Override
            public void onSuccess(DynamicBean dynamicBean) {
                getIView().getMerchantDynamicDetailsSuccess(dynamicBean);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getMerchantProductDetailFaild((String)result);
            }
        });
    }
}
