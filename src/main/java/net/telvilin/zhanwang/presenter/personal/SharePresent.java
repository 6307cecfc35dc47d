/*
 * Loads the merchant list through ShareModel and hands the ShareResult, or a failure message cast
 * to String, to the view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ShareResult;
import net.telvilin.zhanwang.model.personal.IShareModel;
import net.telvilin.zhanwang.model.personal.ShareModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IShareView;

public class SharePresent extends BasePresenter<IShareModel,IShareView> {

    ShareModel model = new ShareModel();

    /**
     * The method is named getMerchantList but calls getMerchantPartList on the model. The view is
     * fetched at callback time.
     */
    public void getMerchantList(){
        model.getMerchantPartList(new IModel.DataResultCallBack<ShareResult>() {
            @Override
            public void onSuccess(ShareResult data) {
                getIView().getMerchantPartListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getMerchantPartListFaild((String)msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
