/*
 * Fetches the plan exhibition list described by a PlanExhibitionRequest. The request is sent on
 * the io scheduler, and a PlanExhibitonResult is delivered to the callback on the Android main
 * thread. The subscription handle goes into a list exposed by getDisposables; a body status of 200
 * goes to onSuccess, and any other status or a stream error goes to onFailed.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.PlanExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;
import net.telvilin.zhanwang.common.net.Network;

public class PlanExhibitonModel implements IPlanExhibitonModel {
    /**
     * Holds one handle per getPlanExhibiton call. getDisposables returns this same list, and
     * nothing here clears it.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getPlanExhibiton(final PlanExhibitionRequest request, final DataResultCallBack<PlanExhibitonResult> callBack) {
        Network.remote().getPlanExhibitonList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanExhibitonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Added during subscribe(), so a caller can dispose of the request even
                        // before the io thread starts it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlanExhibitonResult result) {
                        // Only status 200 is treated as success; otherwise the body's msg is
                        // passed on.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message is forwarded, so the callback may receive null
                        // for an exception without a message.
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
