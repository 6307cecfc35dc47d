/*
 * Manages a merchant's product list: fetching it, inserting and deleting products, and obtaining
 * Aliyun OSS credentials. Each method makes one asynchronous model call and forwards the result to
 * its own pair of view callbacks. The token request carries a caller-supplied path through to the
 * view, so the credentials arrive together with the path they were requested for. The presenter
 * itself performs no upload.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantProductRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IMerchantProductModel;
import net.telvilin.zhanwang.model.personal.MerchantProductModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMerchantProductView;

public class MerchantProductPresent extends BasePresenter<IMerchantProductModel, IMerchantProductView> {
    MerchantProductModel model = new MerchantProductModel();

    public void getMerchantProduct() {
        model.getMerchantProduct(new IModel.DataResultCallBack<MerchantProductResult>() {
            @Override
            public void onSuccess(MerchantProductResult merchantProductResult) {
                getIView().getMerchantProductSuccess(merchantProductResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMerchantProductFaild((String) o);
            }
        });
    }

    public void insertMerchantProduct(MerchantProductRequest request) {

        // The request is passed on as is, and the StaticResult reaches the view unchanged.
        model.insertMerchantProduct(request,new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().insertMerchantProductSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().insertMerchantProductFaild((String) o);
            }
        });
    }
    /**
     * The path is not sent with the token request. The callback captures it and hands it back
     * alongside the AliyunOss result, which lets the view pair the credentials with the file it
     * asked about.
     */
    public void getAliToken(String path){
        model.getAliyunToken(new IModel.DataResultCallBack<AliyunOss>() {
            @Override
            public void onSuccess(AliyunOss aliyunOss) {
                getIView().getAliTokenSuccess(aliyunOss,path);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getAliTokenFaild((String)o);
            }
        });

    }

    /**
     * The deletion result is forwarded unchanged, and a failure must arrive as a String because it
     * is cast.
     */
    public void deleteProduct(DeleteProductRequest request){
        model.deleteProduct(request,new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().deleteProductSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteProductFaild((String)o);
            }
        });
    }
    @Override
    public IModel getIModel() {
        return model;
    }
}
