/*
 * Requests an area list for the given request from the remote service, running the call on the io
 * scheduler and answering on the main thread. Status 200 goes to onSuccess and any other status to
 * onFailed with the server's msg. A thrown error goes to onFailed with the exception message. Each
 * subscription's Disposable is kept in the list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.net.Network;

public class CountryModel implements ICountryModel {

    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getCountryList(AreaRequest request, final IModel.DataResultCallBack<AreaResult> callBack) {
        // The AreaRequest is handed to the network layer as it is; no field is read or checked
        // here.
        Network.remote().getAreaList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recorded at subscription time, before any result, so disposing it can
                        // cancel a request that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AreaResult areaResult) {
                        if (areaResult.getStatus() == 200) {
                            callBack.onSuccess(areaResult);
                        } else callBack.onFailed(areaResult.getMsg());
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
        // Returns the live list, not a copy.
        return disposables;
    }
}
