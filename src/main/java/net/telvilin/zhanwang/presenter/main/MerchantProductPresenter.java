/*
 * Fetches the cover of a merchant's products through a MerchantProductModel and forwards the
 * result or failure message to the product view; it keeps no state besides the model.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.model.industry.MerchantProductModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.MerchantProductView;

public class MerchantProductPresenter extends BasePresenter<MerchantProductModel, MerchantProductView> {

    private final MerchantProductModel model = new MerchantProductModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 展示商户产品封面
     */
    public void getProductCover(int merchant_id) {
        // Unlike the product cover handling in IndustryDetailsPreseter, no status field is checked
        // here; whatever MerchantProductCover the model delivers reaches getProductCoverSuccess.
        model.getProductCover(merchant_id, new IModel.DataResultCallBack<MerchantProductCover>() {
            @Override
            public void onSuccess(MerchantProductCover result) {
                getIView().getProductCoverSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getProductCoverFaild((String)result);
            }
        });
    }
}
