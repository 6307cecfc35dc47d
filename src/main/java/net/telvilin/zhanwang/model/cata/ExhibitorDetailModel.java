/*
 * Wraps the remote exhibitor-detail endpoints. Each method starts one request through
 * Network.remote(), runs it on the RxJava IO scheduler and delivers the answer on the Android main
 * thread. Every subscription's Disposable goes into the shared disposables list, so whoever holds
 * the model can cancel requests still in flight through getDisposables. A response is a success
 * only when its status field is 200; any other status sends the body's message to onFailed, and an
 * error from the request sends the exception's message there instead. The calls share no other
 * state, so they can run in any order and overlap.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class ExhibitorDetailModel implements IExhibitorDetailModel {
    /**
     * Shared by every request in this class. This class only appends to it and never removes an
     * entry, so the list grows by one for each call made.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy, so disposing or clearing through it acts on the same
        // list the requests keep adding to.
        return disposables;
    }

    /**
     * 获取展商公司信息
     *
     * @param exhibitorInfoRequest
     * @param dataResultCallBack
     */
    @Override
    public void getExhibitorImages(ExhibitorInfoRequest exhibitorInfoRequest, final DataResultCallBack<ExhibitorDetailsBean> dataResultCallBack) {
        // Sends the request object unchanged to the exhibitorDetail endpoint. getCompanyInfo below
        // makes the same call with the same handling, so the two give the same outcome for the
        // same request.
        Network.remote().exhibitorDetail(exhibitorInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // In RxJava 2, onSubscribe runs on the calling thread before the request
                        // is scheduled, so the Disposable is registered even if no response ever
                        // arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorDetailsBean exhibitorDetailsBean) {
                        L.e("-------------------------------ExhibitorInfo:" + exhibitorDetailsBean);
                        // The HTTP call can succeed while the server reports failure in the body.
                        // Status 200 hands the whole bean to onSuccess; for example, a status of
                        // 500 passes getMsg() to onFailed and the bean itself is dropped.
                        if (exhibitorDetailsBean.getStatus() == 200) {
                            dataResultCallBack.onSuccess(exhibitorDetailsBean);
                        } else {
                            dataResultCallBack.onFailed(exhibitorDetailsBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error is printed here and passed to onFailed.
                        e.printStackTrace();
                        // getMessage() is null for exceptions created without a message, so
                        // onFailed can receive null on this path.
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    // Left empty because all handling happens in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传展商资料
     *
     * @param request
     * @param dataResultCallBack
     */
    @Override
    public void insertUpdate(ReleaseRequest request, DataResultCallBack<StaticResult> dataResultCallBack) {
        // Passes the ReleaseRequest through as given. The response is not logged here; only the
        // status check below decides the outcome.
        Network.remote().insertUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Same rule as the detail fetch: only status 200 counts as success, and
                        // anything else reports the server's message.
                        if (staticResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(staticResult);
                        } else {
                            dataResultCallBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the server-failure branch, this path prints the stack trace
                        // before reporting the exception's message.
                        e.printStackTrace();
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 公司简介
     *
     * @param companyInfo
     * @param callback
     */
    @Override
    public void getCompanyInfo(ExhibitorInfoRequest companyInfo, DataResultCallBack<ExhibitorDetailsBean> callback) {
        // Same endpoint, logging and status handling as getExhibitorImages; only the callback's
        // parameter name differs.
        Network.remote().exhibitorDetail(companyInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is added to the same shared list as the other calls, so
                        // one dispose pass covers both detail requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorDetailsBean exhibitorDetailsBean) {
                        L.e("-------------------------------ExhibitorInfo:" + exhibitorDetailsBean);
                        if (exhibitorDetailsBean.getStatus() == 200) {
                            callback.onSuccess(exhibitorDetailsBean);
                        } else {
                            callback.onFailed(exhibitorDetailsBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取展商产品封面信息
     *
     * @param exhibitorId
     * @param dataResultCallBack
     */
    @Override
    public void getProductCover(int exhibitorId, final DataResultCallBack<ProductCover> dataResultCallBack) {
        // The endpoint takes a string map, so the int id is turned into text by concatenation. For
        // example, 37 becomes "37" under the key exhibitorId.
        HashMap<String, String> request = new HashMap<>();
        request.put("exhibitorId", exhibitorId + "");
        Network.remote().getExhibitorProductCover(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProductCover productCover) {
                        // Calling toString() directly cannot hit null, because RxJava 2 never
                        // delivers a null item to onNext.
                        L.e("----------productCover:" + productCover.toString());
                        if (productCover.getStatus() == 200) {
                            dataResultCallBack.onSuccess(productCover);
                        } else {
                            // A non-200 cover response reports only the message; the cover data is
                            // not passed on.
                            dataResultCallBack.onFailed(productCover.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展商人员信息列表
     *
     * @param exhibitorId
     * @param dataResultCallBack
     */
    @Override
    public void getIdCardDetail(final int exhibitorId, final DataResultCallBack<IdCardDetail> dataResultCallBack) {
        HashMap<String, String> request = new HashMap<>();
        request.put("exhibitorId", exhibitorId + "");
        // Unlike getProductCover, the id goes to the endpoint as an int argument.
        Network.remote().getIdCardDetail(exhibitorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdCardDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IdCardDetail idCardDetail) {
                        // Status 200 passes the IdCardDetail to onSuccess; any other status
                        // reports its message.
                        if (idCardDetail.getStatus() == 200) {
                            dataResultCallBack.onSuccess(idCardDetail);
                        } else {
                            dataResultCallBack.onFailed(idCardDetail.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As in the other calls, an error reaches the callback only as its message
                        // text, which may be null.
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
