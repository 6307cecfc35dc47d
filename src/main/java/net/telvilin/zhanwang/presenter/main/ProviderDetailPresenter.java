/*
 * Feeds the provider detail screen from one ProviderDetaiModel. getProviderDetail loads a
 * ProviderDetail for a merchant id, and getUserDetail loads a UserDetail with no arguments. The
 * two requests are independent, each reports to its own pair of view methods, and failure messages
 * are cast to String.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.model.shop.ProviderDetaiModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IProviderDetailView;

public class ProviderDetailPresenter extends BasePresenter<ProviderDetaiModel, IProviderDetailView> {
    private final ProviderDetaiModel model = new ProviderDetaiModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * The merchant id is passed through unchanged, with no check for zero or negative values.
     */
    public void getProviderDetail(int merchantId) {
        model.getProviderDetail(merchantId, new IModel.DataResultCallBack<ProviderDetail>() {
            @Override
            public void onSuccess(ProviderDetail data) {
                getIView().getProviderDetailSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getProviderDetailFaild((String) msg);
            }
        });
    }

    /**
     * This reports through gerUserDetailsSuccess and gerUserDetailsFaild, the same view method
     * names PersonalPresenter.getUserDetail uses, but the request goes through ProviderDetaiModel.
     */
    public void getUserDetail() {
        model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
            @Override
            public void onSuccess(UserDetail data) {
                getIView().gerUserDetailsSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {

                getIView().gerUserDetailsFaild((String) msg);
            }
        });
    }


}
