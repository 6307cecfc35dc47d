/*
 * Uploads a product described by an UploadProductRequest and reports the StaticResult through the
 * caller's callback. The request runs on the IO scheduler, the callback fires on the Android main
 * thread, and the subscription's Disposable is kept for getDisposables.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class UploadProductModel implements IUploadProductModel {
    /**
     * Package-visible, and it collects a Disposable from every insertProduct call without being
     * emptied here.
     */
    List<Disposable> disposables = new ArrayList<>();
    @Override
    public void insertProduct(UploadProductRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().insertProduct(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                // Status 200 is success; other statuses reach onFailed with the server's msg.
                if (staticResult.getStatus() == 200){
                    callBack.onSuccess(staticResult);
                }else {
                    callBack.onFailed(staticResult.getMsg());
                }
            }

            // A thrown error passes its message to onFailed.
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
        // Hands out the live list, so disposing its entries cancels requests that are still in
        // flight.
        return disposables;
    }
}
