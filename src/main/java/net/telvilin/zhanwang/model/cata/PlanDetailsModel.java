/*
 * Loads a plan's details and the paged list of exhibitions tied to that plan from the remote
 * network service. The two requests are independent. Each subscribes on the IO scheduler, returns
 * to the Android main thread and records its Disposable in the shared list exposed by
 * getDisposables. Each reports through its own callback, with status 200 as success and any other
 * status or error as failure.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.net.Network;

public class PlanDetailsModel implements IPlanDetailsModel {

    /**
     * Shared by both requests, which each append their Disposable when they subscribe.
     */
    List<Disposable> disposables=new ArrayList<>();

    @Override
    public void getPlanDetails(int schemeId, final DataResultCallBack<PlanDetailsBean> callBack) {
        // schemeId is passed straight to the service with no check here, so a zero or negative id
        // reaches the server as it is.
        Network.remote()
                .getPlanDetails(schemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlanDetailsBean s) {
                        if (s.getStatus()==200){
                            callBack.onSuccess(s);
                        }else {
                            callBack.onFailed(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback fires before the stack trace is printed. getMessage can be
                        // null, so onFailed may receive null.
                        callBack.onFailed(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPlanExhibitionList(PageRequestBean requestBean, final DataResultCallBack<PlanExhibitionBean> callBack) {
        // The whole PageRequestBean is handed to the service, so page size and page number come
        // from the caller.
        Network.remote()
                .exhibitionPlan(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanExhibitionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlanExhibitionBean s) {
                        if (s.getStatus()==200){
                            callBack.onSuccess(s);
                        }else {
                            callBack.onFailed(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                        e.printStackTrace();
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
