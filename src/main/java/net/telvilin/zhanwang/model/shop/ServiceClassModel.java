/*
 * Loads three kinds of category data from the remote API: child categories for a parent id, a
 * provider list for a ServiceProviderRequest, and a spell list for a ProviderRequest. Every method
 * subscribes on an RxJava IO thread, observes on the Android main thread, and reports through its
 * callback: onSuccess when the response status is 200, onFailed with the response msg otherwise.
 * Errors here are reported with e.toString() rather than the message alone. All three share one
 * Disposable list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 二级分类model
 */

public class ServiceClassModel implements IServiceClassModel {
    /**
     * Shared by all three requests; each appends its Disposable in onSubscribe so the owner can
     * dispose outstanding calls together.
     */
    List<Disposable> disposables = new ArrayList<>();
    @Override
    public void getServiceClass(int id, final DataResultCallBack<ServiceChildResult> callBack) {
        // The id goes straight to getServiceChildIndustry with no range check here, so any int,
        // including 0 or a negative value, reaches the server.
        Network.remote().getServiceChildIndustry(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceChildResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ServiceChildResult serviceChildResult) {
                        if (serviceChildResult.getStatus()==200){
                            callBack.onSuccess(serviceChildResult);
                        }else {
                            callBack.onFailed(serviceChildResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() is passed on instead of getMessage(), so the failure text
                        // names the exception class: a SocketTimeoutException with message
                        // "timeout" becomes "java.net.SocketTimeoutException: timeout", and an
                        // exception with no message still yields its class name.
                        L.e("************"+e.toString());
                        callBack.onFailed(e.toString());
                    }

                    // Empty because the outcome was already delivered in onNext or onError; a
                    // completion without an item leaves the callback uncalled.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void getServiceProviderList(ServiceProviderRequest request, final DataResultCallBack<ServiceClassifyResult> callBack){
        // Same request type and endpoint as ShopSearchModel.getServiceProvider, whose failure
        // handling also passes e.toString() to onFailed.
        Network.remote().getServiceProviderList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceClassifyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ServiceClassifyResult result) {
                        // Status 200 passes the whole ServiceClassifyResult to onSuccess; any
                        // other status sends only its msg to onFailed.
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("************"+e.toString());
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void spellList(ProviderRequest request, final DataResultCallBack<SpellList> callBack) {
        // Sends the ProviderRequest to the spellList endpoint; the same call appears in
        // ShopSearchModel.spellList with the same status and error handling.
        Network.remote().spellList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpellList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SpellList spellList) {
                        // spellList.toString() is evaluated for L.e on every response, before the
                        // status check decides between success and failure.
                        L.e("--------------------SpellList:"+spellList.toString());
                        if (spellList.getStatus()==200){
                            callBack.onSuccess(spellList);
                        }else {
                            callBack.onFailed(spellList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("************"+e.toString());
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the same list the three requests append to; disposing its entries is left to the
     * caller.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
