/*
 * Requests a merchant's product cover data by merchant id, running the call on the RxJava io
 * scheduler and reporting on the Android main thread. The response goes to onSuccess only when its
 * status is 200. Otherwise its msg, or the error message, goes to onFailed. Each subscription's
 * Disposable is stored for getDisposables.
 */
package net.telvilin.zhanwang.model.industry;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MerchantProductModel implements IMerchantProductModel {

    /**
     * Declared as ArrayList but returned through the List interface; it gains one entry per
     * getProductCover call.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getProductCover(int merchantId, final DataResultCallBack<MerchantProductCover> callBack) {
        Map<String,String> map = new HashMap<>();
        L.e("------------------------------------" + merchantId);
        // Sent as a string under the merchantId key, e.g. 5 becomes "5".
        map.put("merchantId", merchantId +"");

        Network.remote()
                .getMerchantProductCover(map)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProductCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantProductCover merchantProductCover) {
                        L.e("----------------------------MerchantProductCover:" + merchantProductCover);
                        // A response with any status other than 200 is treated as a failure even
                        // though the request itself completed.
                        if (merchantProductCover.getStatus() == 200) {
                            callBack.onSuccess(merchantProductCover);
                        } else {
                            callBack.onFailed(merchantProductCover.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to standard error first; then the exception's
                        // message, possibly null, is passed on.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
