/*
 * Sends a delivery message built as a DeliveryResquest and reports the outcome on the main thread,
 * keeping the subscription in disposables for getDisposables.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeliveryResquest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class DeliveryModel implements  IDeliveryModel {

    /**
     * Package-private and not final, like the list in CataDetailsModel; each deliveryMsg call adds
     * one entry.
     */
    List<Disposable> disposables = new ArrayList<>();






    @Override
    public void deliveryMsg(DeliveryResquest deliveryResquest, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().deliveryMsg(deliveryResquest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                // Status 200 is success; any other status goes to onFailed with the server's msg.
                if (staticResult.getStatus() == 200) {
                    callBack.onSuccess(staticResult);
                }else {
                    callBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e( "deliveryMsg",e.toString());
                // Passes e.toString() rather than getMessage(), so the text is never null and
                // starts with the exception class name, followed by the message when there is one.
                callBack.onFailed(e.toString());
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
