/*
 * Loads the details of one hall by its int id from the remote service and hands the result to a
 * DataResultCallBack on the Android main thread. Each subscription handle is kept in a list that
 * getDisposables exposes for cancellation.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;
import net.telvilin.zhanwang.common.net.Network;

public class HallDetailsModel implements IHallDetailsModel {
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getHallDetails(int id, final DataResultCallBack<HallDetailsResult> callBack) {
        Network.remote().getHallDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HallDetailsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored before the request is sent. Disposing of it through
                        // getDisposables drops any later response, so neither callback method
                        // fires afterwards.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HallDetailsResult result) {
                        // Only a body status of exactly 200 counts as success; any other value
                        // reports the body's msg through onFailed.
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
