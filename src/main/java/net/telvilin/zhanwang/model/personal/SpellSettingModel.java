/*
 * Sends the setSpellTop, deleteSpell and updateSpellStatus calls to the remote service, each built
 * from a SpellTopRequest and answered with a StaticResult. All three follow the same path: the
 * request runs on the IO scheduler, the reply is checked on the Android main thread, and status
 * 200 goes to onSuccess while anything else goes to onFailed with the server's msg. Every
 * subscription's Disposable is appended to one shared list that getDisposables returns, and
 * nothing here removes entries.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class SpellSettingModel implements ISpellSettingModel {
    /**
     * Shared by all three request methods, so it mixes Disposables from different calls in the
     * order they subscribed.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void setSpellTop(SpellTopRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().setSpellTop(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs while subscribe is being called, so the Disposable is
                        // stored before setSpellTop returns.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // A reply whose status is not 200 still arrives in onNext, so this failure
                        // path carries the server's msg rather than an exception.
                        if (staticResult.getStatus() == 200){
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    // A thrown error is passed to onFailed with its message.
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
    public void deleteSpell(SpellTopRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Same flow as setSpellTop; only the remote call differs.
        Network.remote().deleteSpell(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                if (staticResult.getStatus() == 200){
                    callBack.onSuccess(staticResult);
                } else {
                    callBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may be null, in which case onFailed receives null.
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateSpellStatus(SpellTopRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Same flow again, against the remote updateSpellStatus call.
        Network.remote().updateSpellStatus(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                if (staticResult.getStatus() == 200){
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

    @Override
    public List<Disposable> getDisposables() {
        // The returned list is the field itself, not a copy.
        return disposables;
    }
}
