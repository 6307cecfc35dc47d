/*
 * Serves industry data over four endpoints: the merchant's industries, the full industry list, the
 * industries for the exhibition view, and saving the chosen industries. Each call subscribes on an
 * IO thread, observes on the Android main thread, and records its Disposable in one shared list
 * returned by getDisposables. A body with status 200 is handed over whole as a success. Any other
 * status sends its msg to onFailed, and an exception sends its message.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ListIndustryModel implements ILikeIndustryModel {
    /**
     * One list for all four calls, so disposing its entries cancels whichever of them are still
     * pending.
     */
    List<Disposable> disposables = new ArrayList<Disposable>();


    @Override
    public void getMerchantIndustry(final DataResultCallBack<IndustryType2Result> callBack) {
        // Sends no parameters and parses into IndustryType2Result, a different bean from the two
        // other reads, so it needs its own callback type.
        Network.remote().getMerchantIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryType2Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryType2Result result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else{
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null, in which case onFailed receives null rather than
                        // a message.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInsutryList(final DataResultCallBack<IndustryTypeResult> callBack) {
        // Same flow as the merchant read, but the body is an IndustryTypeResult.
        Network.remote().getInsutryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryTypeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryTypeResult result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else{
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
    public void getExhibitionViewIndustry(final DataResultCallBack<IndustryTypeResult> callBack) {
        // Shares IndustryTypeResult with getInsutryList, so one callback type can serve both,
        // though they hit different endpoints.
        Network.remote().getExhibitionViewIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryTypeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryTypeResult result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else{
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
    public void insertUpDateIndustry(LikeIndustryRequest likeIndustryRequest, final DataResultCallBack<StaticResult> dataResultCallBack) {
        // The LikeIndustryRequest goes to the endpoint unchanged; this is the only call here that
        // sends a request object, and its reply is a StaticResult.
        Network.remote().insertUpDateIndustry(likeIndustryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // For example, a reply with status 401 and a msg skips onSuccess and
                        // passes only that msg text to onFailed.
                        if (result.getStatus()==200){
                            dataResultCallBack.onSuccess(result);
                        }else{
                            dataResultCallBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the shared list itself, so changes made by the caller affect this model.
        return disposables;
    }

}
