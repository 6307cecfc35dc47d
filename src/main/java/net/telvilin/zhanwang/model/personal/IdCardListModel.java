/*
 * Fetches the ID card list and deletes entries by id through Network.remote(). Each request runs
 * on an IO thread, and its outcome is delivered to a DataResultCallBack on the Android main
 * thread. Each subscription's Disposable goes into the shared disposables list, which
 * getDisposables exposes so pending requests can be cancelled. A response counts as success only
 * when its status field equals 200; otherwise its msg goes to onFailed.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.DeleteContactRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class IdCardListModel implements IIdCardListModel {
    /**
     * Grows by one Disposable for each request made through this instance.
     */
    List<Disposable> disposables = new ArrayList<Disposable>();

    @Override
    public void getIdCardList(final DataResultCallBack<IdCardListResult> dataResultCallBack) {
        Network.remote().getIdCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdCardListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IdCardListResult idCardListResult) {
                        // A reply with status 200 goes whole to onSuccess; any other status, such
                        // as 500, sends only its msg text to onFailed.
                        if (idCardListResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(idCardListResult);
                        } else {
                            dataResultCallBack.onFailed(idCardListResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors arrive here instead of onNext; the exception
                        // detail is dropped and the fixed network-error text is reported.
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteIdCard(int[] delete_ids, DataResultCallBack<StaticResult> dataResultCallBack) {
        // The int[] of ids is wrapped in a DeleteContactRequest for the deleteContact endpoint; an
        // empty array is sent as is, since nothing here checks its length.
        Network.remote().deleteContact(new DeleteContactRequest(delete_ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(staticResult);
                        } else {
                            dataResultCallBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy, so disposing its entries cancels this model's pending
        // requests.
        return disposables;
    }
}
