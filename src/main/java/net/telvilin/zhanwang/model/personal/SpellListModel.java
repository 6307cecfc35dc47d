/*
 * Posts a ProviderRequest to the remote spellList call and reports the SpellList reply through a
 * DataResultCallBack. Work runs on the IO scheduler and the callbacks land on the Android main
 * thread. The Disposable from each subscription goes into a list shared with getDisposables.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class SpellListModel implements ISpellListModel {
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list itself, so Disposables from later requests keep appearing in what
        // the caller already holds.
        return disposables;
    }

    @Override
    public void spellList(ProviderRequest request, final IModel.DataResultCallBack<SpellList> dataResultCallBack) {
        Network.remote().spellList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpellList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SpellList spellList) {
                // The whole reply is passed to L.e before its status is checked, so this happens
                // for failures as well.
                L.e("--------------------SpellList:" + spellList.toString());
                if (spellList.getStatus() == 200) {
                    dataResultCallBack.onSuccess(spellList);
                } else {
                    dataResultCallBack.onFailed(spellList.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged, then reported to the caller through onFailed.
                L.e("************" + e.toString());
                // Uses toString rather than getMessage, so the text carries the exception class
                // name, e.g. a SocketTimeoutException with message "timeout" arrives as
                // "java.net.SocketTimeoutException: timeout".
                dataResultCallBack.onFailed(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
