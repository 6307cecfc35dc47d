/*
 * Loads the exhibitor detail view and runs the ID card list, contact, user detail and exhibitor
 * collection requests, all sharing one list of subscriptions. Each method starts a call on
 * Network.remote() on an IO thread and passes results to an IModel.DataResultCallBack on the
 * Android main thread. onSubscribe stores each Disposable in disposables before the request runs,
 * and getDisposables returns that same list so its holder can cancel pending calls. Responses
 * whose status is not 200 go to onFailed with the server's msg. The exception is getCataDetails,
 * which forwards every response unchecked.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.bean.request.SendContactRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class CataDetailsModel implements ICataDetailsModel {

    /**
     * Package-private and not final. Entries are added on each request and are not removed here
     * when a stream ends, so the list grows with every call until its holder clears it.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getCataDetails(int exhibitorId, int exhibitionId, int merchantId ,final IModel.DataResultCallBack<Object> callBack) {

        // Shared by the company profile and merchant product cover requests; merchantId 42 is sent
        // as the string "42".
        Map<String, String> parms = new HashMap<>();
        parms.put("merchantId",merchantId+"");


        // The same exhibitorId is sent three ways: as this request object, as the exhibitorId map
        // entry below, and as the raw int to getIdCardDetail.
        ExhibitorInfoRequest request = new ExhibitorInfoRequest(String.valueOf(exhibitorId));
        Map<String, String> exhibitorParams = new HashMap<>();
        exhibitorParams.put("exhibitorId", exhibitorId + "");

        // concatArray subscribes to the five sources one after another, starting each only when
        // the previous one completes. onNext therefore sees exhibitor detail, company profile,
        // exhibitor product cover, ID card detail and merchant product cover in that order. An
        // error in any source ends the chain, and the later sources never run.
        Observable.concatArray(Network.remote().exhibitorDetail(request),
                Network.remote().getCompanyProfile(parms),
                Network.remote().getExhibitorProductCover(exhibitorParams), Network.remote().getIdCardDetail(exhibitorId),
                Network.remote().getMerchantProductCover(parms))
                //1线程：发送网络请求
                .subscribeOn(Schedulers.io())
                // 切换到主线程：主线程更新ui
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the caller's thread while subscribe executes, so the Disposable
                        // is listed before the IO work starts.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Called once per source with the raw response object and no status check,
                        // so the callback must tell responses apart by type and check their status
                        // itself.
                        callBack.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so onFailed may receive null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getIdCardList(final IModel.DataResultCallBack<IdCardListResult> callBack) {
        Network.remote().getIdCardList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IdCardListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(IdCardListResult resulte) {

                // A non-200 status still arrives as a normal onNext value, so it is routed to
                // onFailed here with the server's msg.
                if (resulte.getStatus() == 200) {
                    callBack.onSuccess(resulte);
                }else {
                    callBack.onFailed(resulte.getMsg());
                }
            }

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
    public void sendContact(SendContactRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().sendContact(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult resulte) {
                if (resulte.getStatus() == 200) {
                    callBack.onSuccess(resulte);
                }else {
                    callBack.onFailed(resulte.getMsg());
                }
            }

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
    public void getUserDetail(final IModel.DataResultCallBack<UserDetail> callBack) {
        Network.remote().getUserDetail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UserDetail resulte) {
                if (resulte.getStatus() == 200) {
                    callBack.onSuccess(resulte);
                }else {
                    callBack.onFailed(resulte.getMsg());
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
    public void setExhibitorCollection(Map<String, String> params, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().exhibitorCollection(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult resulte) {
                // Logs every collection response before the status check, whatever its status.
                L.e(resulte.toString());
                if (resulte.getStatus() == 200) {
                    callBack.onSuccess(resulte);
                }else {
                    callBack.onFailed(resulte.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(e.toString());
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list rather than a copy, so a caller that disposes entries should also
        // clear them or they stay listed.
        return disposables;
    }
}
