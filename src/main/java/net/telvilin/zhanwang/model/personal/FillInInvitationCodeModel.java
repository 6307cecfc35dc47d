/*
 * Submits an invitation code and a user name as a two-entry map, keyed recommend and userName, to
 * Network.remote().recommendCode. The request runs on the io scheduler and results arrive on the
 * Android main thread. The response is logged first; then status 200 reaches onSuccess, and any
 * other status reaches onFailed with the body's msg. Stream errors are printed and forwarded by
 * message, and each Disposable is stored in the list returned by getDisposables.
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
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class FillInInvitationCodeModel implements IFillInInvitationCodeModel {
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void recommendCode(String code, String name, final DataResultCallBack<StaticResult> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // HashMap accepts null, so a null code or name is put into the map as it is rather than
        // rejected here.
        map.put("recommend", code);
        map.put("userName", name);
        Network.remote().recommendCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // Logs the whole result through its toString before the status check, so
                        // failing responses are logged too.
                        L.e("---------------StaticResult:" + result);
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else callBack.onFailed(result.getMsg());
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
