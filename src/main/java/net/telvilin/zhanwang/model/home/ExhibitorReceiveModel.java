/*
 * Fetches a page of exhibitor-received entries and sends a status update for one entry. Each is a
 * remote call built by Network.remote() that runs on the io scheduler and reports back on the
 * Android main thread through a DataResultCallBack. Both methods follow the same path: the
 * subscription handle goes into the shared disposables list, a body with status 200 goes to
 * onSuccess, and any other status or a stream error goes to onFailed with a message.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.ExhibitorMessageStatusRequest;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ExhibitorReceiveModel implements IExhibitorReceiveModel {


    /**
     * Collects the subscription handle of every call made by both methods. Nothing in this class
     * removes entries, and getDisposables returns this same list object, so whoever holds the
     * model can dispose of pending requests through it.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getExhibitorReceiveList(PageQuery request, final DataResultCallBack<ExhibitorReceiveResult> callBack) {

        Network.remote().getExhibitorReceiveList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorReceiveResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs inside subscribe(), before the request is issued on the io
                        // scheduler, so the handle is in the list even if no response ever
                        // arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorReceiveResult result) {
                        // The status checked here is a field of the parsed body, not the transport
                        // outcome. A request that reaches the server but comes back with, for
                        // example, status 500 still lands in onNext and is turned into a failure
                        // carrying the body's msg.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here instead of in onNext.
                        // Throwable.getMessage() can be null for exceptions created without a
                        // message, so the callback may receive null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void updateExhbitorMessageStatus(ExhibitorMessageStatusRequest request, final DataResultCallBack<StaticResult> callBack) {
        Network.remote().updateExhbitorMessageStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {

                            callBack.onSuccess(result);
                        } else {

                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
