/*
 * Reads an exhibitor's ID card detail and deletes cards, each as one remote call run on an IO
 * thread with results on the main thread. Both methods route a 200 status to onSuccess and any
 * other status to onFailed with the response msg. Both print the stack trace on transport errors
 * and record their subscriptions in disposables.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ContactModel implements IContactModel {
    /**
     * Protected, so a subclass can reach this list and add its own subscriptions to it.
     */
    protected final List<Disposable> disposables = new ArrayList<>();


    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getIdCardDetail(int id, final IModel.DataResultCallBack<IdCardDetail> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitorId", id + "");
        // The id is passed straight to getIdCardDetail as an int, the same call CataDetailsModel
        // makes with exhibitorId.
        Network.remote().getIdCardDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IdCardDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(IdCardDetail idCardDetail) {
                if (idCardDetail.getStatus() == 200) {
                    callBack.onSuccess(idCardDetail);
                }else {
                    callBack.onFailed(idCardDetail.getMsg());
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
    public void deleteCard(Map<String, String> params, final IModel.DataResultCallBack<StaticResult> callBack) {
        // params is forwarded exactly as the caller built it; nothing is added or checked here.
        Network.remote().deleteCard(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                // When the server answers, a failed delete still arrives through onNext, so the
                // status decides between success and failure.
                if (staticResult.getStatus() == 200) {
                    callBack.onSuccess(staticResult);
                }else {
                    callBack.onFailed(staticResult.getMsg());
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
