/*
 * Loads one product's details for the product detail view: getProductDetail passes the product id
 * to a single ProductDetailModel and sends the ProductDetail, or the failure message cast to
 * String, to the view.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.model.cata.ProductDetailModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IProductDetailView;

public class ProductDetaiPresenter extends BasePresenter<ProductDetailModel, IProductDetailView> {
    private final ProductDetailModel model = new ProductDetailModel();

    @Override
    public IModel getIModel() {
        return model;
    }



    /**
     * 获取产品详情
     * @param productId
     */
    public void getProductDetail(int productId){
        // The id reaches the model unchanged, with no range check, so 0 or negative ids are sent
        // as they are.
        model.getProductDetail(productId, new IModel.DataResultCallBack<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail data) {
                getIView().getProductDetailSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The cast expects the model to report failures as a String and would throw
                // ClassCastException otherwise.
                getIView().getProductDetailFaild((String) msg);
            }
        });
    }

}
