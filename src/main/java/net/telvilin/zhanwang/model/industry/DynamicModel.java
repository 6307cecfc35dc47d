/*
 * Fetches one page of a merchant's dynamic entries from the remote service and hands the outcome
 * to a callback. merchantDynamic flattens the merchant id and page settings into a string map. It
 * runs the request on the RxJava io scheduler and delivers results on the Android main thread.
 * Each subscription's Disposable is kept in a list that getDisposables exposes, and a caller can
 * use it to cancel outstanding requests.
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

import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class DynamicModel implements IDynamicModel {

    /**
     * Grows by one entry per merchantDynamic call; this class only adds to it and never disposes
     * or removes entries itself.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void merchantDynamic(int merchantId, PageRequestBean page, final DataResultCallBack<MerchantDynamicBean> callBack) {
        // Every value is sent as a string, so numbers are converted by string concatenation, e.g.
        // merchantId 42 becomes "42".
        Map<String,String> map = new HashMap<>();
        map.put("merchantId", merchantId +"");
        // page must not be null: its pageNo and pageSize are read here and sent as separate string
        // keys, not as the bean itself.
        map.put("pageNo", page.getPageNo() + "");
        map.put("pageSize", page.getPageSize() + "");

        Network.remote()
                .merchantDynamic(map)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantDynamicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantDynamicBean merchantDynamicBean) {
                        L.e("---------------MerchantDynamicBean:" + merchantDynamicBean);
                        // A delivered response can still be a failure. Only status 200 counts as
                        // success, and any other status passes the server's msg to onFailed.
                        if (merchantDynamicBean.getStatus() == 200) {
                            callBack.onSuccess(merchantDynamicBean);
                        } else {
                            callBack.onFailed(merchantDynamicBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and parsing errors land here instead of onNext; getMessage can
                        // be null for exceptions built without a message.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
