/*
 * Fetches the user's score and requests payment data for an order through the wxPayApp and
 * alipayApp endpoints, using RxJava. Both payment methods build a JSON text body from the order
 * number and score and post it, while getScore sends no arguments. Each request runs on the IO
 * scheduler, reports on the Android main thread, and adds its Disposable to the list returned by
 * getDisposables. Status 200 goes to onSuccess, other statuses pass the response message to
 * onFailed, and errors pass a fixed message.
 */
package net.telvilin.zhanwang.model.pay;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPayModel implements IOrderPayModel {

    /**
     * Package-private and not final, so other classes in this package can reach the list directly
     * as well as through getDisposables.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getScore(final DataResultCallBack<Score> callBack) {
        Network.remote().
                getscore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Score>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Score score) {
                        if (score.getStatus()==200){
                            callBack.onSuccess(score);
                        }else {
                            callBack.onFailed(score.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed, but the callback still receives only the
                        // fixed message.
                        e.printStackTrace();
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void wxPay(String orderNum, String score, final DataResultCallBack<WXPayPrams> callBack) {
        // The values are concatenated in as given: orderNum "1001" and score "50" give the text
        // {"orderNum":1001,"score":50}.
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"),

                "{" + "\"orderNum\":" + orderNum + ",\"score\":" + score + "}");

        Network.remote().wxPayApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXPayPrams>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WXPayPrams wxPayPrams) {
                        L.e("----------------------------wxPayPrams:"+wxPayPrams);
                        if (wxPayPrams.getStatus()==200){
                            callBack.onSuccess(wxPayPrams);
                        }else {
                            callBack.onFailed(wxPayPrams.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getScore and aliPay, this handler does not print the stack trace.
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 向服务器返回订单信息参数
     *
     * @param orderNum 订单号
     * @param score    抵换总积分
     * @param callBack
     */
    @Override
    public void aliPay(String orderNum, String score, final DataResultCallBack<OrderInfoString> callBack) {

        // Builds the same body shape as wxPay, so the two payment calls differ only in endpoint
        // and result type.
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"),

                "{" + "\"orderNum\":" + orderNum + ",\"score\":" + score + "}");

        Network.remote().alipayApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfoString>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderInfoString result) {
                        L.e("----------------------------OrderInfoString:"+result);
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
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
        return disposables;
    }
}
