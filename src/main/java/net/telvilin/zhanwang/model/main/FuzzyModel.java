/*
 * Runs four lookups through Network.remote(): a merchant query keyed by name, an exhibitor query
 * scoped to one exhibition, an exhibitor list request and a paged industry list. Each request is
 * made on the io scheduler and its result is delivered on the Android main thread. A body whose
 * status is 200 goes to the caller's onSuccess, and any other status goes to onFailed with the
 * body's message. A stream error goes to onFailed with the exception message. Every subscription's
 * Disposable is appended to one shared list that getDisposables exposes.
 */
package net.telvilin.zhanwang.model.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class FuzzyModel implements IFuzzyModel {
    /**
     * Shared by all four requests. onSubscribe adds one Disposable per call and nothing in this
     * class removes them, so the list holds one entry for each request ever started on this
     * instance.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * Sends the text s as the single "name" parameter, so s = "abc" gives {name=abc}. A null s is
     * stored as a null value, since HashMap accepts null values.
     */
    @Override
    public void merchantFuzzyResult(String s, DataResultCallBack<MerchantFuzzyResult> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", s);
        // subscribeOn moves the request onto the io scheduler and observeOn hands results back to
        // the main thread. Because of that, every callback below runs on the main thread.
        Network.remote().merchantFuzzyResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantFuzzyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs as soon as subscribe is called and before any result arrives, so a
                        // request that is still in flight is already in the list.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantFuzzyResult merchantFuzzyResult) {
                        L.e("----------------------merchantFuzzyResult:" + merchantFuzzyResult);
                        // Only status 200 counts as success. If the body arrived but carries
                        // another status, such as 500, it is reported as a failure with the body's
                        // own message.
                        if (merchantFuzzyResult.getStatus() == 200) {
                            callBack.onSuccess(merchantFuzzyResult);
                        } else {
                            callBack.onFailed(merchantFuzzyResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors come here instead of onNext. e.getMessage()
                        // can be null for an exception built without a message, and it is passed
                        // to onFailed unchanged.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    // The caller is notified only from onNext or onError, so completion adds
                    // nothing.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends merchantName and exhibitionId as strings, so exhibitionId 12 with name "led" gives
     * {merchantName=led, exhibitionId=12}. The map is logged as JSON through the shared Gson
     * instance before the request starts.
     */
    @Override
    public void exhibitorFuzzyResult(int exhibitionId, String name, DataResultCallBack<ExhibitorFuzzyResult> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantName", name);
        params.put("exhibitionId", String.valueOf(exhibitionId));
        L.e("------------------exhibitorFuzzyResult:" + AppClient.mGson.toJson(params));
        Network.remote().exhibitorFuzzyResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorFuzzyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorFuzzyResult exhibitorFuzzyResult) {
                        L.e("-----------------exhibitorFuzzyResult:" + exhibitorFuzzyResult);
                        if (exhibitorFuzzyResult.getStatus() == 200) {
                            callBack.onSuccess(exhibitorFuzzyResult);
                        } else {
                            callBack.onFailed(exhibitorFuzzyResult.getMsg());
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
     * Passes the request bean to getExhibitorList unchanged. Errors are logged through L rather
     * than printed as a stack trace.
     */
    @Override
    public void getExibitorList(ExhibiotRequest request, DataResultCallBack<ExhibitorListBean> callBack) {
        Network.remote().getExhibitorList(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<ExhibitorListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExhibitorListBean exhibitorListBean) {
                if (exhibitorListBean.getStatus() == 200) {
                    // Logged only on the success branch, so a non-200 status leaves no log entry
                    // here.
                    L.e("======", "" + exhibitorListBean.toString());
                    callBack.onSuccess(exhibitorListBean);
                } else {
                    callBack.onFailed(exhibitorListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e("======", "" + e.toString());
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same call and status handling as IndustryModel.getIndustryList. The error branch
     * reports only the message and prints no stack trace.
     */
    @Override
    public void getIndustryList(PageRequestBean bean, DataResultCallBack<IndustryBean> callBack) {
        Network.remote().industry(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        L.e("----------IndustryBean--------" + industryBean.toString());
                        if (industryBean.getStatus() == 200) {
                            callBack.onSuccess(industryBean);
                        } else {
                            callBack.onFailed(industryBean.getMsg());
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

    /**
     * Returns the live list, not a copy. Clearing it or disposing entries through it acts on this
     * model's own field.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
