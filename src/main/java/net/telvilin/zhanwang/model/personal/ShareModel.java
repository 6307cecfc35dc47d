/*
 * Requests the merchant share list from the remote service and maps the reply onto the caller's
 * success or failure callback. The call runs on RxJava's IO scheduler and results come back on the
 * Android main thread. Each subscription's Disposable is kept in one list that getDisposables
 * exposes.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.ShareResult;
import net.telvilin.zhanwang.common.net.Network;

public class ShareModel implements IShareModel {
    /**
     * Gains one entry per getMerchantPartList call and is never cleared in this class.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getMerchantPartList(final IModel.DataResultCallBack<ShareResult> callBack) {
        // A freshly built PageRequest is sent, so the caller cannot set any of its fields.
        Network.remote().getMerchantPartList(new PageRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ShareResult shareResult) {
                        // Only status 200 is success; any other status reports the server's msg
                        // through onFailed, even though the request itself went through.
                        if (shareResult.getStatus() == 200) {
                            callBack.onSuccess(shareResult);
                        } else {
                            callBack.onFailed(shareResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Printed and passed to onFailed.
                        e.printStackTrace();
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
