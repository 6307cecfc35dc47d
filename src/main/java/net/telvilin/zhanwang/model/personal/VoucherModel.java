/*
 * Carries the voucher and payment calls: reading the score, fetching a price list, creating a
 * renewal order, and requesting wxPay or aliPay data for an order number. Each method sends one
 * remote request on the IO scheduler and delivers its reply to a DataResultCallBack on the Android
 * main thread, with status 200 meaning onSuccess and anything else onFailed with the server's msg.
 * Errors thrown by the stream are reported as one fixed network-error string rather than the
 * exception text, so callers cannot tell error kinds apart. All subscriptions share one Disposable
 * list exposed by getDisposables.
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
import net.telvilin.zhanwang.common.bean.request.OrderCreateRenewalRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VoucherModel implements IVoucherModel {

    /**
     * One list serves all five request methods; entries accumulate in subscription order and are
     * never removed here.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public void getScore(final IModel.DataResultCallBack<Score> callBack) {
        Network.remote().getscore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Score>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs while subscribe is being called, so the Disposable is
                        // stored before getScore returns.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Score score) {
                        if (score.getStatus() == 200) {
                            callBack.onSuccess(score);
                        } else {
                            callBack.onFailed(score.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The exception itself is only printed; the caller gets the same fixed
                        // text whatever went wrong.
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPriceList(final IModel.DataResultCallBack<VoucherResult> dataResultCallBack) {
        // The constant 1 is passed straight through; the caller cannot choose another value.
        Network.remote().getPriceList(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoucherResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VoucherResult voucherResult) {
                        if (voucherResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(voucherResult);
                        } else {
                            dataResultCallBack.onFailed(voucherResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same fixed text as getScore, so price-list and score failures look alike
                        // to the caller.
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOrderCreateRenewal(OrderCreateRenewalRequest request, final IModel.DataResultCallBack<OrderRenewalResult> dataResultCallBack) {
        // A raw HashMap is built by hand, so key spellings such as "memeberId" must match what the
        // remote call expects exactly.
        HashMap map = new HashMap<>();
        map.put("memeberId",request.getMemeberId());
        // Count becomes a string by concatenation, e.g. a count of 3 is sent as "3".
        map.put("count",""+request.getCount());
        map.put("type",request.getType());
        // The map, not the request object, is what gets sent, so only these three fields reach the
        // remote call.
        Network.remote().getOrderCreateRenewal(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderRenewalResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderRenewalResult orderRenewalResult) {
                        // A non-200 status means the server did answer, so its msg is passed on
                        // instead of the fixed network text.
                        if (orderRenewalResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(orderRenewalResult);
                        } else {
                            dataResultCallBack.onFailed(orderRenewalResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void wxPay(String orderNum, String type, final IModel.DataResultCallBack<WXPayPrams> dataResultCallBack) {
        // orderNum and type are spliced into the JSON text without quotes, so they must already be
        // valid JSON values: orderNum "1024" and type "5" give {"orderNum":1024,"score":5}. Note
        // that type is sent under the key score.
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json")
                , "{\"orderNum\":" + orderNum + ",\"score\":" + type + "}");
        Network.remote().wxPayApp(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXPayPrams>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WXPayPrams wxPayPrams) {
                        // The reply reaches L.e before the status check, for success and failure
                        // alike.
                        L.e("----------------------------wxPayPrams:" + wxPayPrams);
                        if (wxPayPrams.getStatus() == 200) {
                            dataResultCallBack.onSuccess(wxPayPrams);
                        } else {
                            dataResultCallBack.onFailed(wxPayPrams.getMsg());
                        }
                    }

                    // A thrown error goes to onFailed with a network notice.
                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other methods in this class, this one does not print the
                        // stack trace first.
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void aliPay(String orderNum, String type, final IModel.DataResultCallBack<OrderInfoString> callBack) {
        // Builds the same body shape as wxPay, so the same rule holds: both values are inserted
        // unquoted, and type travels as score.
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), "{\"orderNum\":" + orderNum + ",\"score\":" + type + "}");
        Network.remote().alipayApp(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfoString>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderInfoString orderInfoString) {
                        L.e("----------------------------OrderInfoString:" + orderInfoString);
                        // On status 200 the whole OrderInfoString goes to onSuccess; reading the
                        // order info out of it is left to the caller.
                        if (orderInfoString.getStatus() == 200) {
                            callBack.onSuccess(orderInfoString);
                        } else {
                            callBack.onFailed(orderInfoString.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list itself rather than a copy.
        return disposables;
    }
}
