/*
 * Declares the provider-list model contract: a provider query built from a ProviderRequest, and an
 * advert fetch that takes no parameters, each answered later through its callback.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;

/**
 * 服务提供商列表model
 */

public interface IServiceProviderModel extends IModel{
    void getServiceProvider(ProviderRequest request,DataResultCallBack<ServiceProviderList> callBack);
    void getServiceAdvert(DataResultCallBack<ServiceAdvert> callBack);
}
