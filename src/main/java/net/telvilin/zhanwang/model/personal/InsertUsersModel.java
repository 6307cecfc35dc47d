/*
 * Requests an SMS code by passing a query map to the getsms endpoint on an IO thread, and delivers
 * the result on the Android main thread. Status 200 means success, and any other status reports
 * the server msg. Transport errors report a fixed network-error text. The Disposable from each
 * call is kept in a list that getDisposables exposes.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class InsertUsersModel implements IInsertUsersModel {


    private final List<Disposable> disposables=new ArrayList<>();

    /**
     * The query map is passed through unchanged, so the caller decides which keys and values the
     * endpoint receives.
     */
    public void sendCode(Map<String, String> query, final DataResultCallBack<StaticResult> dataResultCallBack) {
        Network.remote().getsms(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(staticResult);
                        } else {
                            dataResultCallBack.onFailed(staticResult.getMsg());
                        }
                        // Runs after the callback, so whatever onSuccess or onFailed does happens
                        // first.
                        L.e(staticResult.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dataResultCallBack.onFailed("网络异常");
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
