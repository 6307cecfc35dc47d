/*
 * Fetches membership data, exclusive price permissions, user details and a price difference from
 * the remote service, and starts member purchase and renewal payments. Every method follows one
 * pattern: it calls Network.remote(), runs the request on the RxJava io scheduler, delivers
 * results on the Android main thread, and stores the subscription's Disposable in the shared
 * disposables list. Each response body with status 200 goes to onSuccess, and any other status
 * sends the body's msg to onFailed. getDisposables hands that same list to the caller so pending
 * requests can be disposed.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;

import okhttp3.RequestBody;

public class MemberPriceModel implements IMemberPriceModel {


    /**
     * Shared by every request in this class: each onSubscribe appends one entry, and nothing in
     * this class removes or disposes entries, so clearing them is left to whoever calls
     * getDisposables.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Loads the member data and passes the whole MemberBean to onSuccess, while a non-200 status
     * reaches the caller only as the body's msg text.
     */
    @Override
    public void getMember(final IModel.DataResultCallBack<MemberBean> callBack) {
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back onto it, so the callback runs on the Android main thread.
        Network.remote().getMember()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before any result arrives, so the Disposable is already in the list
                        // even when the response comes back at once.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberBean memberBean) {
                        // The status is read from the body, not the transport: a response that
                        // arrives with status 500 still goes to onFailed with the server's msg,
                        // while status 200 goes to onSuccess.
                        if (memberBean.getStatus() == 200) {
                            callBack.onSuccess(memberBean);
                        } else {
                            callBack.onFailed(memberBean.getMsg());
                        }
                    }

                    // When the request itself fails, onFailed is called with the error's message.
                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so onFailed may receive null here.
                        callBack.onFailed(e.getMessage());
                    }

                    // Nothing to do here, because the result was already passed on in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * permissionType is forwarded unchanged to the remote call, and on status 200 the whole
     * PricePermissionResult goes to onSuccess.
     */
    @Override
    public void getExclusivePermission(int permissionType, final IModel.DataResultCallBack<PricePermissionResult> callBack) {
        Network.remote().getExclusivePermission(permissionType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PricePermissionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PricePermissionResult result) {
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getMember, the stack trace is printed before reporting, so the
                        // failure also appears in the log.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a member payment by copying the request's goods id, type and count into a string map
     * for payMember. For goods id 12, type 1 and count 3 the map holds goodsId=12, type=1 and
     * count=3, each as text.
     */
    @Override
    public void memberToPay(MemberRequest request, final IModel.DataResultCallBack<MemberPayBean> callBack) {
        // A fresh map is built on each call, and the three keys are distinct, so the map always
        // ends with exactly three entries.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(request.getGoodsId()));
        params.put("type", String.valueOf(request.getType()));
        params.put("count", String.valueOf(request.getCount()));
        Network.remote().payMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberPayBean payBean) {
                        if (payBean.getStatus() == 200) {
                            callBack.onSuccess(payBean);
                        } else {
                            callBack.onFailed(payBean.getMsg());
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
    public void renewToPay(MemberRequest request, final IModel.DataResultCallBack<MemberPayBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Renewal sends the same goods id value under the key memeberId, so the server receives
        // memeberId, type and count rather than goodsId.
        params.put("memeberId", String.valueOf(request.getGoodsId()));
        params.put("type", String.valueOf(request.getType()));
        params.put("count", String.valueOf(request.getCount()));
        // renewMember uses the same result handling as memberToPay and returns a MemberPayBean on
        // status 200.
        Network.remote().renewMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberPayBean payBean) {
                        if (payBean.getStatus() == 200) {
                            callBack.onSuccess(payBean);
                        } else {
                            callBack.onFailed(payBean.getMsg());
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
                        if (userDetail.getStatus() == 200) {
                            callBack.onSuccess(userDetail);
                        } else {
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

    /**
     * The caller's RequestBody is sent as it is, so its content and media type are set by whoever
     * builds it.
     */
    @Override
    public void getdifference(RequestBody body, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().getdifference(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * Returns the live list, not a copy, so disposing or clearing it acts on the subscriptions
     * this model tracks.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
