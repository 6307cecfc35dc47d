/*
 * Requests one page of the spell list for a PageQuery from the remote API. The call runs on an
 * RxJava IO thread, the result is delivered on the Android main thread, and the callback gets
 * onSuccess for a body status of 200 or onFailed with the body's msg otherwise. Network failures
 * reach onFailed with the exception message. The subscription's Disposable is kept in a list that
 * getDisposables returns.
 */
package net.telvilin.zhanwang.model.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.net.Network;

/**
 * 拼单列表model
 */

public class SpellListModel implements ISpellListModel {

    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getSpellList(PageQuery query, final DataResultCallBack<SpellListResult> callBack) {
        // The PageQuery is forwarded unchanged, so page position and size are whatever the caller
        // set on it.
        Network.remote().getSpellList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpellListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SpellListResult spellListResult) {
                        // Only status 200 delivers the SpellListResult; any other status sends the
                        // server msg to onFailed instead.
                        if (spellListResult.getStatus()==200){
                            callBack.onSuccess(spellListResult);
                        }else {
                            callBack.onFailed(spellListResult.getMsg());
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
     * Returns the live list, not a copy; each call to getSpellList adds one entry to it.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
