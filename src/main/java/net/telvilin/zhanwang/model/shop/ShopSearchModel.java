/*
 * Backs shop search with two remote queries: a provider search that sends a ServiceProviderRequest
 * to the getServiceProviderList endpoint and yields a ServiceClassifyResult, and a spell search
 * that sends a ProviderRequest and yields a SpellList. Both run on an RxJava IO thread, deliver on
 * the Android main thread, and map a status of 200 to onSuccess and any other status to onFailed
 * with the server msg. Errors reach onFailed as e.toString(). Disposables from both calls share
 * one list read through getDisposables.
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
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class ShopSearchModel implements IShopSearchModel {
    /**
     * Shared by both queries; each appends its Disposable in onSubscribe, and the caller disposes
     * them through getDisposables.
     */
    List<Disposable> disposables = new ArrayList<>();
    @Override
    public void getServiceProvider(ServiceProviderRequest request, final DataResultCallBack<ServiceClassifyResult> callBack) {
        // The method name differs from the endpoint: getServiceProvider here calls
        // getServiceProviderList, the same endpoint ServiceClassModel.getServiceProviderList uses.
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
                        // Status 200 passes the full result to onSuccess; any other status sends
                        // only the server's msg to onFailed.
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() includes the exception class before its message, so
                        // onFailed gets text such as "java.net.UnknownHostException: " followed by
                        // the host message.
                        L.e("-----------"+e.toString());
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void spellList(ProviderRequest request, final DataResultCallBack<SpellList> callBack) {
        // Sends the ProviderRequest to the spellList endpoint, exactly as
        // ServiceClassModel.spellList does.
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
                        // The SpellList's toString is evaluated and passed to L.e on every
                        // response, whatever its status.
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
     * Returns the live list shared by both queries; the caller disposes its entries.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
