/*
 * Requests order info for a single order number through alipayApp, using the same subscribe-on-IO,
 * observe-on-main-thread RxJava pattern as the other models and storing the Disposable in the list
 * that getDisposables returns. The response is routed on its status: 200 goes to onSuccess and
 * anything else goes to onFailed with its message. Stream errors give a fixed message.
 */
package net.telvilin.zhanwang.model.pay;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @描述 支付模块Model
 */
public class PayWayModel implements IPayWayModel {

    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void aliapyApp(String orderNum, final DataResultCallBack<OrderInfoString> callBack) {
        // Unlike OrderPayModel.aliPay, the body carries only the order number: for "1001" it reads
        // {"orderNum":1001}.
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"),
                "{" + "\"orderNum\":" + orderNum +"}" );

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
                        // The error is printed before the fixed failure message is sent to the
                        // callback.
                        e.printStackTrace();
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
