/*
 * Loads service provider data for IServiceProviderView from one ServiceProviderModel: a provider
 * list built from a ProviderRequest and ServiceAdvert data that needs no arguments. The two calls
 * are independent, and each passes its success data straight to the view.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.model.shop.ServiceProviderModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IServiceProviderView;

public class ServiceProviderPresenter extends BasePresenter<ServiceProviderModel, IServiceProviderView> {

    private final ServiceProviderModel model = new ServiceProviderModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * The request object is forwarded unchanged, so paging or filtering comes entirely from what
     * the caller put into it.
     */
    public void getServiceProvider(ProviderRequest request) {
        model.getServiceProvider(request, new IModel.DataResultCallBack<ServiceProviderList>() {
            @Override
            public void onSuccess(ServiceProviderList data) {
                // The ServiceProviderList goes to the view unchanged, and nothing from it is kept
                // in the presenter.
                getIView().getServiceProviderSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getServiceProviderFaild((String) msg);
            }
        });
    }

    /**
     * This takes no arguments, and its success result arrives through getServiceAdvertSuccess.
     */
    public void getServiceAdvert() {
        model.getServiceAdvert(new IModel.DataResultCallBack<ServiceAdvert>() {
            @Override
            public void onSuccess(ServiceAdvert data) {
                getIView().getServiceAdvertSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getServiceProviderFaild((String) msg);
            }
        });
    }

}
