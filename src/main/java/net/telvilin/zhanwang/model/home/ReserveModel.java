/*
 * Sends a reservation request and reports the StaticResult reply to a DataResultCallBack on the
 * Android main thread. The call runs on the io scheduler, and its handle is kept in a private list
 * that getDisposables returns. A status other than 200 in the reply counts as a failure, just like
 * a stream error.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.ReserveRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ReserveModel implements IReserveModel {

    /**
     * This field is private, unlike the other models' lists, so the only access from outside is
     * through getDisposables.
     */
    private List<Disposable> disposables = new ArrayList<Disposable>();

    @Override
    public void attendReserve(ReserveRequest request, final DataResultCallBack<StaticResult> callBack) {
        Network.remote().attendReserve(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // The reply holds only status and msg, so a 200 status is the whole
                        // success signal, and the callback gets the full StaticResult.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {

                            callBack.onFailed(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures end up here. The message handed on may be
                        // null.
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
