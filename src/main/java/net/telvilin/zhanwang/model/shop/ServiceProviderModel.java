/*
 * Fetches the provider list for a ProviderRequest and the service adverts from the remote API.
 * Both methods run the request on an RxJava IO thread, deliver results on the Android main thread,
 * and convert each response into one callback call: onSuccess when the body's status is 200,
 * onFailed with the body's msg otherwise. Network failures reach onFailed with the exception
 * message. Every subscription's Disposable is kept in one final list that getDisposables returns
 * to the caller.
 */
package net.telvilin.zhanwang.model.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 服务提供商列表model
 */

public class ServiceProviderModel implements IServiceProviderModel {

    /**
     * Mutable list behind a final reference; both requests append their Disposable in onSubscribe.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getServiceProvider(ProviderRequest request, final DataResultCallBack<ServiceProviderList> callBack) {

        // The ProviderRequest is forwarded unchanged; filtering and paging fields, if any, are
        // whatever the caller set on it.
        Network.remote().getServiceProvider(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProviderList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ServiceProviderList providerList) {
                        // Only a body status of 200 hands the list to onSuccess; other statuses
                        // forward the server msg to onFailed.
                        if (providerList.getStatus()==200){
                            callBack.onSuccess(providerList);
                        }else {
                            callBack.onFailed(providerList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The callback receives the exception's message text, not a server msg,
                        // when the request itself fails.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getServiceAdvert(final DataResultCallBack<ServiceAdvert> callBack) {

        // The endpoint receives the fixed string argument "2" on every call; callers of
        // getServiceAdvert cannot choose another value.
        Network.remote().getServiceAdvert("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceAdvert>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ServiceAdvert advert) {

                        // The advert's string form is built by concatenation and passed to L.e for
                        // every response, before the status check.
                        L.e("--------------ServiceAdvert:"+advert);
                        if (advert.getStatus()==200){
                            callBack.onSuccess(advert);
                        }else {
                            callBack.onFailed(advert.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same failure path as getServiceProvider: the exception message goes to
                        // onFailed.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
