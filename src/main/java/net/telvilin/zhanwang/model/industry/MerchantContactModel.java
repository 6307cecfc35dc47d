/*
 * Requests a merchant's contact record by merchant id from the remote service. The call runs on
 * the io scheduler and the outcome is delivered on the Android main thread. A status of 200 maps
 * to onSuccess; any other status, or a thrown error, goes to onFailed. Each subscription's
 * Disposable is kept for getDisposables.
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

import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MerchantContactModel implements IMerchantContactModel {

    /**
     * One Disposable per getMerchantContact call is appended here; nothing in this class removes
     * them.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getMerchantContact(int merchantId, final DataResultCallBack<MerchantContactIdCard> callBack) {
        // 获取商家联系人
        Map<String,String> map = new HashMap<>();
        // The int id is sent as its decimal string, e.g. 1007 becomes "1007".
        map.put("merchantId", merchantId +"");
        Network.remote()
                .getMerchantContact(map)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantContactIdCard>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantContactIdCard merchantContactIdCard) {
                        L.e("---------------------merchantContactIdCard:" + merchantContactIdCard);
                        // RxJava 2 never passes null to onNext, so the response can be inspected
                        // without a null check.
                        if (merchantContactIdCard.getStatus() == 200) {
                            callBack.onSuccess(merchantContactIdCard);
                        } else {
                            callBack.onFailed(merchantContactIdCard.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null for exceptions without a message, in which case
                        // onFailed receives null.
                        callBack.onFailed(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
