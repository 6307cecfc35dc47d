/*
 * Sends a new product to UploadProductModel. The callback hands the StaticResult, or the failure
 * message cast to String, to the view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IUploadProductModel;
import net.telvilin.zhanwang.model.personal.UploadProductModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IUploadProductView;

public class UploadProductPresenter extends BasePresenter<IUploadProductModel, IUploadProductView> {


    /**
     * Package-private and set once in the constructor, and getIModel returns this instance.
     */
    UploadProductModel model;

    public UploadProductPresenter(){
        model = new UploadProductModel();
    }


    /**
     * The UploadProductRequest is forwarded unchanged. The view is fetched when the model answers,
     * not when the call is made.
     */
    public void insertProduct(UploadProductRequest request){
        model.insertProduct(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().insertProductSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().insertProductFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
