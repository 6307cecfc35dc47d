/*
 * Connects a product view to ProductModel for loading the product list and deleting products. Each
 * method registers an anonymous callback with the model. That callback forwards the result object,
 * or the failure message cast to String, to the view fetched at that moment. getIModel exposes the
 * same model instance to BasePresenter.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IProductModel;
import net.telvilin.zhanwang.model.personal.ProductModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IProductView;

public class ProductPresenter extends BasePresenter<IProductModel,IProductView> {

    /**
     * Typed as the concrete ProductModel while the generic parameter names IProductModel, and
     * getIModel returns this same object.
     */
    private ProductModel model;

    public ProductPresenter(){
        model = new ProductModel();
    }


    public void getProductList(){
        model.getProductList(new IModel.DataResultCallBack<ProductListResult>() {
            @Override
            public void onSuccess(ProductListResult data) {
                getIView().getProductSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getProductFaild((String)msg);
            }
        });

    }

    /**
     * The request object goes to the model unchanged. On success the StaticResult reaches the view
     * as received.
     */
    public void deleteProduct(DeleteProductRequest request){
        model.deleteProduct(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().deleteProductSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The model must report failures as a String or null, because of this cast.
                getIView().deleteProductFaild((String)msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
