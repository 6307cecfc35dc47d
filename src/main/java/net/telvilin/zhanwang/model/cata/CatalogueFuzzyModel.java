/*
 * Runs two name-based fuzzy searches and a country list request against Network.remote(), each on
 * an IO thread. getExhibitionFuzzy and getPlanFuzzy build the same one-entry map, differ only in
 * the remote endpoint they call, and both yield an ExhibitorFuzzy. Every response is screened by
 * its status field: 200 goes to onSuccess, any other value goes to onFailed with the response's
 * msg, and transport errors go to onFailed with the exception message.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;
import net.telvilin.zhanwang.common.net.Network;

/**
 * Model for fuzzy name lookups and the country list. Results are delivered on the main thread, and
 * subscriptions from all three lookups are kept in disposables for the owner to cancel.
 */
public class CatalogueFuzzyModel implements ICatalogueFuzzyModel {
    /**
     * The reference is final, but the list itself is mutable and getDisposables hands it out
     * without copying.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getExhibitionFuzzy(String name, final IModel.DataResultCallBack<ExhibitorFuzzy> callBack) {

        Map<String, String> params = new HashMap<>();
        // name is sent as given under the key name; "expo" becomes {"name":"expo"}.
        params.put("name", name);
        Network.remote().getExhibitionFuzzy(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ExhibitorFuzzy>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called synchronously inside subscribe, before the request is made, so a
                        // request cancelled at once is still tracked.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorFuzzy exhibitorFuzzy) {
                        if (exhibitorFuzzy.getStatus() == 200) {
                            callBack.onSuccess(exhibitorFuzzy);
                        }else {
                            callBack.onFailed(exhibitorFuzzy.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the two fuzzy searches print the stack trace; getCountryList
                        // reports the message alone.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPlanFuzzy(String name, final IModel.DataResultCallBack<ExhibitorFuzzy> callBack) {
        Map<String, String> params = new HashMap<>();
        // Uses the same key as getExhibitionFuzzy, so one name string can drive both searches;
        // only the endpoint differs.
        params.put("name", name);
        Network.remote().getPlanFuzzy(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ExhibitorFuzzy>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorFuzzy exhibitorFuzzy) {
                        // A status other than 200 is delivered through onNext, not onError, which
                        // is why the check is made here.
                        if (exhibitorFuzzy.getStatus() == 200) {
                            callBack.onSuccess(exhibitorFuzzy);
                        }else {
                            callBack.onFailed(exhibitorFuzzy.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCountryList(final IModel.DataResultCallBack<CountryListResilt> callBack) {
        Network.remote().getCountryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CountryListResilt>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CountryListResilt resilt) {
                // On status 200 the whole result wrapper is passed on, status field included.
                if(resilt.getStatus() == 200){
                    callBack.onSuccess(resilt);
                }else {
                    callBack.onFailed(resilt.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null, for example for an exception built without a
                // message.
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
