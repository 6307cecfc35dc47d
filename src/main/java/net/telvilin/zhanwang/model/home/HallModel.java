/*
 * Fetches hall plan data for an int id and delivers a HallPlanResult to the callback on the main
 * thread. The method is named getHallList but calls the remote getHallList(int) and yields a plan
 * result. Its handle is stored for disposal like the other models.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.HallPlanResult;
import net.telvilin.zhanwang.common.net.Network;

public class HallModel implements IHallModel {
    /**
     * Shared by every getHallList call and returned as-is by getDisposables.
     */
    List<Disposable> disposables = new ArrayList<>();


    @Override
    public void getHallList(int id, final DataResultCallBack<HallPlanResult> callBack) {
        Network.remote().getHallList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HallPlanResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HallPlanResult result) {
                        // A 200 status in the body goes to onSuccess; any other status goes to
                        // onFailed with the body's msg.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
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
        return disposables;
    }
}
