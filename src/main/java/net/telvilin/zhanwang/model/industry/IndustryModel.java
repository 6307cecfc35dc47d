/*
 * Loads industry data for a merchant and for the current user from the remote service. Each call
 * subscribes on the RxJava io scheduler and reports on the Android main thread. getIndustryDetails
 * chains four requests into one sequence and passes every item to the same callback. getUserDetail
 * and industryCollection each make one request and check its status field. All three add their
 * Disposable to one list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.industry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class IndustryModel implements IIndustryModel {

    /**
     * Shared by all three request methods and only ever appended to here; each subscription adds
     * one Disposable.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getIndustryDetails(final int merchantId, final DataResultCallBack<Object> callBack) {

        L.e("*************" + merchantId);
        // The same id goes into this map for three of the requests and is passed directly to
        // getMyRelease.
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", merchantId + "");
        //多个请求数据
        Observable<Object> concat = Observable.concat(
                Network.remote().getCompanyProfile(map),
                Network.remote().getMerchantProductCover(map),
                Network.remote().getMyRelease(merchantId),
                Network.remote().getMerchantContact(map)
        );

        // Observable.concat subscribes to the four sources one at a time, in the listed order, and
        // starts the next only after the previous completes. If one errors, the rest are never
        // requested. For example, a failing product-cover request leaves the callback with the
        // profile result followed by onFailed, and no release or contact call is made.
        concat
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // concat produces a single subscription, so this one Disposable covers all
                        // four requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Called once per emitted item, so the callback can receive several
                        // onSuccess calls of different result types, in concat order. No status
                        // check is done here, so the caller must inspect each object.
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("devuser_error" + e.toString());
                        // Unlike getMessage, toString keeps the exception class name, so the
                        // failure text is non-null even when the exception has no message.
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUserDetail(final DataResultCallBack<UserDetail> callBack) {
        Network.remote().getUserDetail()
                //请求在被订阅后会执行的线程调度类型。
                .subscribeOn(Schedulers.io())
                //在哪个线程调度上观察
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserDetail detail) {
                        // Only status 200 is success; otherwise the response's msg goes to
                        // onFailed.
                        if (detail.getStatus() == 200) {
                            callBack.onSuccess(detail);
                        } else {
                            callBack.onFailed(detail.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void industryCollection(long merchantId, final DataResultCallBack<StaticResult> callBack) {
        // The id is passed straight through as a long, with no map.
        Network.remote().industryCollection(merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e(staticResult.toString());
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy, so clearing or disposing through the caller affects
        // this model.
        return disposables;
    }
}
