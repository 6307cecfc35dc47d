/*
 * Requests recommended exhibitors and submits an exhibitor-collection request built from a
 * caller-supplied map, both through the remote network service. Both calls run on the IO
 * scheduler, deliver on the Android main thread and store their Disposable in the shared list
 * returned by getDisposables. They report through a DataResultCallBack: status 200 reaches
 * onSuccess, and other statuses send the server message to onFailed. Stream errors send the
 * exception's toString.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.request.RecommendRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MatchModel implements IMatchModel {

    /**
     * Package-visible list shared by both requests; each onSubscribe appends the new subscription
     * to it.
     */
    List<Disposable> disposables=new ArrayList<>();
    @Override
    public void getRecommendEvhibitor(RecommendRequest requestBean, final DataResultCallBack<ExhibitorListBean> callBack) {
        Network.remote()
                .getRecommendEvhibitor(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorListBean s) {
                        if (s.getStatus()==200){
                            callBack.onSuccess(s);
                        }else {
                            callBack.onFailed(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.toString includes the exception class name, so the failure
                        // text here is never null, unlike getMessage.
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * This method is not declared in IMatchModel, so callers need a MatchModel reference to use
     * it. The map is passed to the service unchanged, so the caller chooses every key and value.
     */
    public void setExhibitorCollection(Map<String,String>map, final DataResultCallBack<StaticResult> callBack){
        Network.remote()
                .exhibitorCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(StaticResult s) {
                        L.e(s.toString());
                        if (s.getStatus()==200){
                            callBack.onSuccess(s);
                        }else {
                            callBack.onFailed(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and then reported with the same toString text used
                        // by the recommendation request.
                        L.e(e.toString());
                        callBack.onFailed(e.toString());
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
