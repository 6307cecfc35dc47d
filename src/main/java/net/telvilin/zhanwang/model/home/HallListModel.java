/*
 * Requests a list of halls using the fields of a HallListRequest. The call runs on the io
 * scheduler and switches to the main thread before the callback sees the outcome. Subscriptions
 * are recorded in a shared list so that an owner can dispose of them through getDisposables.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.HallListRequest;
import net.telvilin.zhanwang.common.bean.result.HallListResult;
import net.telvilin.zhanwang.common.net.Network;

public class HallListModel implements IHallListModel {
    /**
     * Grows by one entry for each getHallList call; nothing in this class removes entries.
     */
    List<Disposable> disposables = new ArrayList<>();


    @Override
    public void getHallList(HallListRequest request, final DataResultCallBack<HallListResult> callBack) {
        Network.remote().getHallList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HallListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HallListResult result) {
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request fails before any body arrives, this is the only path by
                        // which the callback is notified. It passes the exception's message, which
                        // may be null.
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
