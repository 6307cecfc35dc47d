/*
 * Declares two callback pairs: a service provider list as ServiceProviderList and a service advert
 * as ServiceAdvert.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;

public interface IServiceProviderView extends IView {
    void getServiceProviderSuccess(ServiceProviderList result);
    void getServiceProviderFaild(String msg);
    void getServiceAdvertSuccess(ServiceAdvert result);
    /**
     * Unlike every other failure callback in these views, this one receives a ServiceAdvert rather
     * than a message string.
     */
    void getServiceAdvertFailed(ServiceAdvert result);
}
