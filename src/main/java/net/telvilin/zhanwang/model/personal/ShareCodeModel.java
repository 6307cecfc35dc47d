/*
 * Lists share codes for a user and pays for a share code through the remote API. Both calls run on
 * the RxJava io scheduler and report on the Android main thread. Each subscription adds its
 * Disposable to the list that getDisposables exposes. Status 200 in the response body means
 * success, and any other status, or a thrown error, goes to onFailed.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PayShareCode;
import net.telvilin.zhanwang.common.bean.request.UserIdRequest;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ShareCodeModel implements IShareCodeModel {

    /**
     * Collects the Disposable of every request started here. Entries are not removed after
     * completion.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * The UserIdRequest is sent unchanged. Status 200 passes the ShareCodeResult to onSuccess, and
     * other statuses pass its msg to onFailed.
     */
    @Override
    public void getShareCodeList(UserIdRequest request, DataResultCallBack<ShareCodeResult> callBack) {
        Network.remote().getShareCodeList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareCodeResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ShareCodeResult shareCodeResult) {
                if (shareCodeResult.getStatus() == 200) {
                    callBack.onSuccess(shareCodeResult);
                } else {
                    callBack.onFailed(shareCodeResult.getMsg());
                }
            }

            // Prints the stack trace, then reports the exception message, which may be null.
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
     * Submits the PayShareCode body. Status 200 counts as paid successfully from this method's
     * view, and other statuses forward getMsg().
     */
    @Override
    public void payShareCode(PayShareCode code, DataResultCallBack<StaticResult> dataResultCallBack) {
        Network.remote().payShareCode(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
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
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the list itself, which the observers above keep appending to.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
