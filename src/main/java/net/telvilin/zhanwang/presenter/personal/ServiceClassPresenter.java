/*
 * Connects a service-classification view to ServiceClassModel, which comes from the shop model
 * package. The three requests are child industries by parent id, the service-provider list, and
 * the spell list. Each method passes its argument and an anonymous callback to the model, and the
 * callback forwards the typed result or failure message to the view. No constructor is declared,
 * so the model comes from the field initializer. getIModel returns that same instance to
 * BasePresenter.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.model.shop.IServiceClassModel;
import net.telvilin.zhanwang.model.shop.ServiceClassModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IServiceClassView;

public class ServiceClassPresenter extends BasePresenter<IServiceClassModel,IServiceClassView> {

    /**
     * Package-private and created when the presenter is built, so the three requests share one
     * model.
     */
    ServiceClassModel model = new ServiceClassModel();

    /**
     * pId is passed as is to getServiceClass. On success the ServiceChildResult goes straight to
     * the view.
     */
    public void getServiceChildIndustry(int pId){
        model.getServiceClass(pId, new IModel.DataResultCallBack<ServiceChildResult>() {
            @Override
            public void onSuccess(ServiceChildResult data) {
                getIView().getServiceChildIndustrySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
            // Failure messages are cast to String, so the model must send a String or null.
            getIView().getServiceChildIndustryFaild((String)msg);
            }
        });
    }

    public void getServiceProviderList(ServiceProviderRequest request){
        model.getServiceProviderList(request, new IModel.DataResultCallBack<ServiceClassifyResult>() {
            @Override
            public void onSuccess(ServiceClassifyResult data) {
                getIView().getServiceProviderListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getServiceProviderListFaild((String)msg);
            }
        });
    }

    /**
     * Uses the same ServiceClassModel as the other requests. On success the SpellList is forwarded
     * to the view unchanged.
     */
    public void spellList(ProviderRequest providerRequest){
        model.spellList(providerRequest, new IModel.DataResultCallBack<SpellList>() {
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
