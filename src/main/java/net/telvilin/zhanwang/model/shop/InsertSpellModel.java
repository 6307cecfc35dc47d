/*
 * Sends InsertSpellRequest objects to the remote API, as a new entry through insertSpell or as an
 * update through upDateSpell. Both methods run the request on an RxJava IO thread, switch to the
 * Android main thread for results, and turn each response into one callback call: onSuccess when
 * the body's status is 200, onFailed otherwise. Every subscription's Disposable goes into one
 * shared list, which getDisposables exposes so a caller holding it can dispose pending requests.
 */
package net.telvilin.zhanwang.model.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

/**
 * 发布信息model
 */

public class InsertSpellModel implements IInsertSpellModel {
    /**
     * Shared by both methods; one entry is appended per request, in onSubscribe, before any result
     * arrives.
     */
    List<Disposable> disposables = new ArrayList<>();
    @Override
    public void insertSpell(InsertSpellRequest request, final DataResultCallBack<StaticResult> callBack) {
        // subscribeOn moves the network call onto the IO scheduler and observeOn moves every
        // observer method onto the Android main thread, so the callback runs on the main thread.
        Network.remote().insertSpell(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // A completed HTTP call can still carry a rejection in its body: only a
                        // status of 200 counts as success, and any other value, such as 500, sends
                        // the body's msg to onFailed.
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg()
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed call arrives here instead of onNext, and the callback receives
                        // the exception's message text rather than a server msg.
                        callBack.onFailed(e.getMessage());
                    }

                    // Left empty because onNext has already reported the outcome; a stream that
                    // completes with no item calls neither callback method.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void upDateSpell(InsertSpellRequest request, final DataResultCallBack<StaticResult> callBack) {
        // Same pipeline as insertSpell but against the update endpoint; status handling and error
        // reporting are identical.
        Network.remote().updateSpell(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg()
                            );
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

    /**
     * Returns the live list, not a copy, so disposing its entries cancels requests started by
     * either method.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
