/*
 * Fetches a merchant's ProviderDetail and a UserDetail from the remote API. Both calls follow the
 * same path: the request runs on an RxJava IO thread, the result is observed on the Android main
 * thread, and onNext calls onSuccess only when the body status is 200, otherwise onFailed with the
 * body's msg. Network errors go to onFailed with the exception message. Each subscription's
 * Disposable is stored in one final list returned by getDisposables.
 */
package net.telvilin.zhanwang.model.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 服务提供商详情model
 */

public class ProviderDetaiModel implements IProviderDetaiModel {

    /**
     * The reference is final but the list is mutable: each request appends its Disposable in
     * onSubscribe, and the caller reads it through getDisposables.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getProviderDetail(int merchantId, final DataResultCallBack<ProviderDetail> callBack) {
        Map<String,String> map = new HashMap<>();
        // The id travels in a string-keyed parameter map; concatenation with an empty string
        // converts it, so merchantId 42 gives the single entry merchantId="42".
        map.put("merchantId",""+merchantId);
        Network.remote().getProviderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProviderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProviderDetail providerDetail) {

                        // String concatenation calls the detail's toString before L.e receives it,
                        // and this runs for every response, including ones whose status is not
                        // 200.
                        L.e("----------------providerDetail:"+providerDetail);
                        // A status of 200 in the body marks success; any other status forwards the
                        // server's msg instead of the detail object.
                        if (providerDetail.getStatus()==200){
                            callBack.onSuccess(providerDetail);
                        }else {
                            callBack.onFailed(providerDetail.getMsg());
                        }
                    }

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

    @Override
    public void getUserDetail(final DataResultCallBack<UserDetail> callBack) {
        // Nothing from this method is added to the request, unlike getProviderDetail, which builds
        // a parameter map.
        Network.remote().getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserDetail userDetail) {
                        // Same rule as getProviderDetail: status 200 goes to onSuccess, and
                        // anything else passes the server msg to onFailed.
                        if (userDetail.getStatus()==200){
                            callBack.onSuccess(userDetail);
                        }else {
                            callBack.onFailed(userDetail.getMsg());
                        }
                    }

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
}
