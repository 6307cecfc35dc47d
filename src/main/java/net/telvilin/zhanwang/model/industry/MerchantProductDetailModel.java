/*
 * Fetches two kinds of detail from the remote service: a merchant product by product id, sent in a
 * string map, and a dynamic entry by id. Both methods follow the same path: they subscribe on the
 * io scheduler and observe on the Android main thread. Each splits results on the response's
 * status and stores its Disposable in one list exposed by getDisposables.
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

import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MerchantProductDetailModel implements IMerchantProductDetailModel {

    /**
     * Shared by both request methods, so it holds a Disposable from every call of either one.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getMerchantProductDetail(int productId, final DataResultCallBack<MerchantProductDetail> callBack) {
        // 获取产品详情
        Map<String,String> map = new HashMap<>();
        // The key here is productId rather than merchantId; e.g. id 12 is sent as "12".
        map.put("productId", productId +"");
        Network.remote()
                .getMerchantProductDetail(map)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProductDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantProductDetail detail) {
                        L.e("------------------merchantContactIdCard:" + detail);
                        // Status 200 is the only success value; any other status forwards the
                        // server's msg as the failure text.
                        if (detail.getStatus() == 200) {
                            callBack.onSuccess(detail);
                        } else {
                            callBack.onFailed(detail.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors arrive here; getMessage may be null, so the
                        // callback can receive a null text.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The dynamic entry's id goes to getDynamicDetails as an int, not in a map.
     */
    @Override
    public void getMerchantDynamicDetail(int dynamicId, final DataResultCallBack<DynamicBean> callBack) {
        // 获取企业动态信息
        Network.remote()
                .getDynamicDetails(dynamicId)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Goes into the same list as the product-detail subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DynamicBean dynamicBean) {
                        L.e("------------------merchantContactIdCard:" + dynamicBean);
                        // Same rule as the product lookup: status 200 is success, otherwise msg is
                        // the failure text.
                        if (dynamicBean.getStatus() == 200) {
                            callBack.onSuccess(dynamicBean);
                        } else {
                            callBack.onFailed(dynamicBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed gets the exception's message, which may be null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
