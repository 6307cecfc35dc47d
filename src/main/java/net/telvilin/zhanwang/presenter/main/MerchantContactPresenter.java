/*
 * Loads a merchant's contact and identity card record through a MerchantContactModel and hands it,
 * or the failure message, to the contact view. It is a single pass-through request with no state
 * beyond the model instance.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.model.industry.MerchantContactModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMerchantContactView;

public class MerchantContactPresenter extends BasePresenter<MerchantContactModel, IMerchantContactView> {

    private final MerchantContactModel model = new MerchantContactModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取商户联系人及身份证
     */
    public void getMerchantContact(int merchant_id) {
        // The view methods share their names with the contact callbacks in
        // IndustryDetailsPreseter, but here success is reported without any status check.
        model.getMerchantContact(merchant_id, new IModel.DataResultCallBack<MerchantContactIdCard>() {
            @Override
            public void onSuccess(MerchantContactIdCard result) {
                getIView().getMerchantContactSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getMerchantContactFaild((String) result);
            }
        });
    }
}
