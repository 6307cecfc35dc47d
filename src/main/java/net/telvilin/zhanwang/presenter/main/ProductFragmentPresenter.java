/*
 * Controls the showcase page: it fetches an exhibitor's product covers and deletes a product by
 * id, both through one ProductFragmentModel kept for the presenter's lifetime. Every outcome goes
 * back to ProductFragmentView through a success or failed method, with failure messages cast to
 * String. The two requests are independent, and neither triggers the other.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.main.ProductFragmentModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ProductFragmentView;

/**
 * 展示橱窗页面控制器
 */

public class ProductFragmentPresenter extends BasePresenter<ProductFragmentModel, ProductFragmentView> {


    /**
     * This one model serves both the cover query and the delete, and getIModel returns it.
     */
    private final ProductFragmentModel model = new ProductFragmentModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * Loads the product covers of the exhibitor with this id. The id goes to the model unchanged.
     */
    public void getProductCover(int exhibitorId) {
        model.getProductCover(exhibitorId, new IModel.DataResultCallBack<ProductCover>() {
            @Override
            public void onSuccess(ProductCover data) {
                getIView().getProductCoverSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getProductCoverFaild((String) msg);
            }
        });
    }

    /**
     * The delete goes to the model's delete with the id as given. The StaticResult is handed to
     * the view unread, and the presenter does not reload the covers itself after a successful
     * delete.
     */
    public void deleteProduct(int id) {
        model.delete(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().deleteProductSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().deleteProductFaild((String) msg);
            }
        });
    }
}
