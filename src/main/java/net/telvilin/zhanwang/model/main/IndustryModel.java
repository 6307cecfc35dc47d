/*
 * Performs the industry network calls: a paged industry list, two collection calls keyed by a long
 * id, a keyword search, a display industry list and a merchant query by industry. Each call goes
 * through Network.remote() on the io scheduler, reports on the Android main thread, and adds its
 * Disposable to one shared list on subscribe. Status 200 in the body leads to onSuccess, and any
 * other status leads to onFailed with the body message. A stream error leads to onFailed with the
 * exception message, and this class prints no stack trace anywhere.
 */
package net.telvilin.zhanwang.model.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class IndustryModel implements IIndustryModel {
    /**
     * Grows by one entry for each request started. Nothing in this class removes or disposes the
     * entries.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    /**
     * Returns the list itself rather than a copy, so changes made through it reach this field.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Passes the PageRequestBean object itself as the request argument. It does not copy the
     * fields into a map, unlike search and merchantIndustryQuery.
     */
    @Override
    public void getIndustryList(PageRequestBean bean, DataResultCallBack<IndustryBean> callBack) {
        Network.remote().industry(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when subscribe is called, before any response, so a request still
                        // in flight is already in the list.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        // Every response is logged before the status check, failures included.
                        // RxJava 2 never passes null to onNext, so this toString call cannot hit a
                        // null bean.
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
     * Passes industryId straight to industryCollection with no parameter map. The outcome is read
     * only from the StaticResult status.
     */
    @Override
    public void industryCollection(long industryId, DataResultCallBack<StaticResult> callBack) {
        Network.remote().industryCollection(industryId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e(staticResult.toString());
                        // This if has no braces, so only the onSuccess call belongs to it. A line
                        // added beneath it without braces would run for every status.
                        if (staticResult.getStatus() == 200)
                            callBack.onSuccess(staticResult);
                        else {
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

    /**
     * Follows the same flow as industryCollection, but against exhibitonIndustryCollection and
     * keyed by exhibitonId.
     */
    @Override
    public void exhibitonIndustryCollection(long exhibitonId, DataResultCallBack<StaticResult> callBack) {
        Network.remote().exhibitonIndustryCollection(exhibitonId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e(staticResult.toString());
                        // This is the same brace-less if as in industryCollection; add braces
                        // before putting more lines under it.
                        if (staticResult.getStatus() == 200)
                            callBack.onSuccess(staticResult);
                        else {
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

    /**
     * Builds name, pageNo and pageSize as strings and sends them to merchantSearchResult. For
     * example, keywrod "steel" on page 1 with size 10 gives {name=steel, pageNo=1, pageSize=10}.
     * The response is read as an IndustryBean, the same type getIndustryList delivers. A null bean
     * throws before any request starts.
     */
    @Override
    public void search(String keywrod, PageRequestBean bean, DataResultCallBack<IndustryBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", keywrod);
        params.put("pageNo", "" + bean.getPageNo());
        params.put("pageSize", "" + bean.getPageSize());
        Network.remote().merchantSearchResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        L.e("---------------result:" + industryBean);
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
     * Takes no parameters. The IndustryList result is split by its status the same way as the
     * other calls.
     */
    @Override
    public void getDisplayIndustry(DataResultCallBack<IndustryList> callBack) {
        Network.remote().getDisplayIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryList industryList) {
                        L.e("---------------------industryList:" + industryList);
                        if (industryList.getStatus() == 200) {
                            callBack.onSuccess(industryList);
                        } else {
                            callBack.onFailed(industryList.getMsg());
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
     * The interface names this argument pos, but here it is sent as industryId alongside the page
     * fields. For example, 5 with page 2 and size 20 gives {pageNo=2, pageSize=20, industryId=5}.
     * A null pageRequestBean throws before any request starts.
     */
    @Override
    public void merchantIndustryQuery(int industryId, PageRequestBean pageRequestBean, DataResultCallBack<IndustryBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageRequestBean.getPageNo());
        params.put("pageSize", "" + pageRequestBean.getPageSize());
        params.put("industryId", "" + industryId);
        Network.remote().merchantIndustryQuery(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryBean industryBean) {
                        L.e("-----------------IndustryBean:" + industryBean);
                        if (industryBean.getStatus() == 200) {
                            callBack.onSuccess(industryBean);
                        } else {
                            callBack.onFailed(industryBean.getMsg());
                        }
                    }

                    // Only the exception message reaches the caller, and it can be null for an
                    // exception built without one.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
