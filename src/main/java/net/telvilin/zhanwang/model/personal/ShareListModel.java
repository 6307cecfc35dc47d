/*
 * Loads a share list and sends a message to users through the remote API, reporting each result to
 * the caller's callback. Work runs on the RxJava io scheduler, and callbacks run on the Android
 * main thread. Every subscription adds its Disposable to the list exposed by getDisposables, which
 * keeps growing with each request.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SendMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ShareListRequest;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ShareListModel implements IShareListModel {

    /**
     * Package-private and never cleared in this class. It holds one Disposable per request.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * The ShareListRequest is forwarded unchanged. Only status 200 is a success, and other
     * statuses send the server's msg to onFailed.
     */
    @Override
    public void getShareList(ShareListRequest request, DataResultCallBack<ShareListResult> callBack) {
        Network.remote().getShareList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ShareListResult shareListResult) {
                if (shareListResult.getStatus() == 200) {
                    callBack.onSuccess(shareListResult);
                } else {
                    callBack.onFailed(shareListResult.getMsg());
                }
            }

            // A thrown error prints its stack trace and reports the message, which can be null.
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
     * Sends the SendMsgRequest body. Status 200 reports the StaticResult as success, and anything
     * else reports its msg.
     */
    @Override
    public void sendToUsers(SendMsgRequest request, DataResultCallBack<StaticResult> callBack) {
        Network.remote().sendToUsers(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                if (staticResult.getStatus() == 200) {
                    callBack.onSuccess(staticResult);
                } else {
                    callBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callBack.onFailed(e.getMessage());
            }

            // Left empty, since the single response was already handled in onNext.
            @Override
            public void onComplete() {

            }
        });
    }
}
