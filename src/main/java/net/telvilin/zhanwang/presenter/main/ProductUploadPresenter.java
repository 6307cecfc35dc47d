/*
 * Binds the product upload view to a ProductUploadModel but defines no requests of its own; its
 * only behavior is returning that model from getIModel.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.model.cata.ProductUploadModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IProductUploadView;

public class ProductUploadPresenter extends BasePresenter<ProductUploadModel, IProductUploadView> {
    private final ProductUploadModel model = new ProductUploadModel();

    @Override
    public IModel getIModel() {
        return model;
    }

}
