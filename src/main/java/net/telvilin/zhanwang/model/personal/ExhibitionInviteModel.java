/*
 * Fetches the invite-exhibition list, binds a shared exhibition and loads share details for an id
 * through Network.remote(). Each request runs on the io scheduler and delivers its results on the
 * Android main thread. All three observers follow one pattern: status 200 goes to
 * callBack.onSuccess, any other status sends the body's msg to onFailed, and a stream error is
 * printed and its message sent to onFailed. Each subscription's Disposable goes into the shared
 * disposables list that getDisposables hands out.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.BindExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ExhibitionInviteModel implements IExhibitionInviteModel {
    /**
     * Gains one entry per request, and nothing in this class removes entries, so it holds every
     * subscription this model has made.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getInviteExhibitionList(final DataResultCallBack<DistributionResult> callBack) {
        // subscribeOn runs the call off the caller's thread, and observeOn puts every observer
        // callback, and so every DataResultCallBack call, on the main thread.
        Network.remote().getInviteExhibitionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DistributionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the calling thread before the request goes out, so
                        // the Disposable is already listed by the time this method returns.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DistributionResult result) {
                        // Only exactly 200 counts as success; a delivered body with, say, status
                        // 500 reaches onFailed with its msg, the same path that transport errors
                        // take.
                        if(result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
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

    @Override
    public void shareBindExhibition(BindExhibitionRequest request,final DataResultCallBack<StaticResult> callBack ) {
        Network.remote().shareBindExhibition(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if(result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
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

    @Override
    public void getShareDateils(int outcerId,final DataResultCallBack<DistributionDatailsResult> callBack) {
        // outcerId is forwarded unchanged with no range check, so 0 or a negative id reaches the
        // server.
        Network.remote().getShareDeteils(outcerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DistributionDatailsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DistributionDatailsResult result) {
                        if(result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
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

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy, so disposing or clearing through it acts on this
        // model's own entries.
        return disposables;
    }
}
