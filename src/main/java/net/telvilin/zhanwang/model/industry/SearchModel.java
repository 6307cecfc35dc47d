/*
 * Backs merchant search with a fuzzy lookup by merchant name and a paged industry list, both
 * fetched from the remote service. Each request subscribes on the io scheduler and reports on the
 * Android main thread. Status 200 counts as success, and any other status is a failure carrying
 * the response's msg. Each request stores its Disposable in the one list getDisposables returns.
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

import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class SearchModel implements ISearchModel {

    /**
     * Collects a Disposable from every call of both search methods; this class never removes them.
     */
    private final List<Disposable> disposables = new ArrayList<>();


    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void merchantFuzzyResult(String merchantName, final DataResultCallBack<MerchantFuzzyResult> callBack) {

        // 根据公司名模糊查公司
        Map<String,String> map = new HashMap<>();
        // The name is stored as given; HashMap accepts a null value, so a null name is not
        // rejected here.
        map.put("name", merchantName);

        Network.remote()
                .merchantFuzzyResult(map)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantFuzzyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantFuzzyResult merchantFuzzyResult) {
                        L.e("----------------------merchantFuzzyResult:" + merchantFuzzyResult);
                        // RxJava 2 never passes null to onNext, so the status can be read
                        // directly.
                        if (merchantFuzzyResult.getStatus() == 200) {
                            callBack.onSuccess(merchantFuzzyResult);
                        } else {
                            callBack.onFailed(merchantFuzzyResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Prints the stack trace, then reports the exception's message, which may
                        // be null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getIndustryList(PageRequestBean requestBean, final DataResultCallBack<IndustryBean> callBack) {

        // Unlike the fuzzy search, the page request bean is passed to the service as it is instead
        // of being flattened into a string map.
        Network.remote()
                .industry(requestBean)
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        L.e("----------IndustryBean--------" + industryBean.toString());
                        // Only status 200 reaches onSuccess; other statuses report msg through
                        // onFailed.
                        if (industryBean.getStatus() == 200) {
                            callBack.onSuccess(industryBean);
                        } else {
                            callBack.onFailed(industryBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No stack trace is printed on this path; only the possibly null message
                        // reaches the callback.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
