/*
 * Loads one page of collected merchants for the given PageQuery through Network.remote(), running
 * the request on the io scheduler and the callbacks on the Android main thread. A status of 200
 * goes to onSuccess, and any other status sends the body's msg to onFailed. A stream error is
 * printed and its message passed to onFailed. Each subscription's Disposable is kept in the list
 * that getDisposables returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;
import net.telvilin.zhanwang.common.net.Network;

public class ExhibitorsModel implements IExhibitorsModel {
    /**
     * Being final, the reference never changes, so a list obtained earlier from getDisposables is
     * still the one that new subscriptions are added to.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getCollectionMerchantPageList(PageRequestBean.PageQuery query, final DataResultCallBack<CollectionMerchantList> callBack) {
        Network.remote().getCollectionMerchantPageList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionMerchantList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CollectionMerchantList list) {
                        if (list.getStatus()==200){
                            callBack.onSuccess(list);
                        }else {
                            callBack.onFailed(list.getMsg());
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
