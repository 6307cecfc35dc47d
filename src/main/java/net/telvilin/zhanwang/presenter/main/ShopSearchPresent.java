/*
 * Serves the shop search screen with two requests through one ShopSearchModel: service providers
 * for a ServiceProviderRequest and spell lists for a ProviderRequest. Each result goes to
 * IShopSearchView through a success or failed method, with failure messages cast to String. The
 * presenter keeps no state between calls other than the model.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.model.shop.IShopSearchModel;
import net.telvilin.zhanwang.model.shop.ShopSearchModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IShopSearchView;

public class ShopSearchPresent extends BasePresenter<IShopSearchModel,IShopSearchView> {
    /**
     * This field is package-private and not final, unlike the model fields in the other presenters
     * here. Code in the same package can replace it, and getIModel returns whatever the field
     * holds when it is called.
     */
    ShopSearchModel model = new ShopSearchModel();

    public void getServiceProvider(ServiceProviderRequest request){
        // This takes a ServiceProviderRequest and yields a ServiceClassifyResult, unlike
        // ServiceProviderPresenter's method of the same name, which takes a ProviderRequest and
        // yields a ServiceProviderList.
        model.getServiceProvider(request,new IModel.DataResultCallBack<ServiceClassifyResult>() {
            @Override
            public void onSuccess(ServiceClassifyResult data) {
                getIView().getServiceProviderSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getServiceProviderFaild((String) msg);
            }
        });
    }

    /**
     * 社群列表
     * @param request
     */
    public void spellList(ProviderRequest request){
        // The ProviderRequest is passed through unchanged, and the SpellList reaches the view
        // unread.
        model.spellList(request, new IModel.DataResultCallBack<SpellList>() {
            @Override
            public void onSuccess(SpellList data) {
                getIView().getSpellListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getSpellListFailed((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
