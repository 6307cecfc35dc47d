/*
 * Fetches one user's release data from the remote API and reports it to a callback on the Android
 * main thread. The network work runs on the RxJava io scheduler. The subscription's Disposable is
 * kept in the list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.net.Network;

public class ReleaseModel implements IReleaseModel {

    /**
     * Package-private and mutable. It gains one Disposable per getMyRelease call.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * userId is forwarded as is. Status 200 yields onSuccess with the bean, and any other status
     * yields onFailed with its msg.
     */
    @Override
    public void getMyRelease(long userId, DataResultCallBack<MyReleaseBean> callBack) {
        Network.remote().getMyRelease(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyReleaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MyReleaseBean myReleaseBean) {
                if (myReleaseBean.getStatus() == 200) {
                    callBack.onSuccess(myReleaseBean);
                } else {
                    callBack.onFailed(myReleaseBean.getMsg());
                }
            }

            // Only the exception message is forwarded, with no logging. It may be null.
            @Override
            public void onError(Throwable e) {
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hands out the same list the observers add to.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
