/*
 * Fetches a page of collected exhibitions and sends a collection request for one exhibition
 * through the remote API, reporting each outcome to a caller-supplied callback. Both requests
 * subscribe on the RxJava io scheduler and deliver on the Android main thread, so callbacks run on
 * the main thread. Each subscription's Disposable goes into one shared list that getDisposables
 * exposes, which lets the holder cancel pending requests. Nothing in this class removes entries
 * from that list.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MyCataModel implements IMyCataModel {

    /**
     * Gains one Disposable per request started on this instance and keeps it after the request
     * finishes.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * The response body's status field decides the outcome: 200 goes to onSuccess with the whole
     * bean, and any other value goes to onFailed with the server's msg text.
     */
    @Override
    public void getCollectionExhibitionPageList(PageRequestBean.PageQuery pageQuery, IModel.DataResultCallBack<ExhibitionListBean> dataResultCallBack) {
        Network.remote().getCollectionExhibitionPageList(pageQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ExhibitionListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExhibitionListBean exhibitionListBean) {
                L.e("-----------------"+exhibitionListBean);
                if (exhibitionListBean.getStatus()==200) {
                    dataResultCallBack.onSuccess(exhibitionListBean);
                } else {
                    dataResultCallBack.onFailed(exhibitionListBean.getMsg());
                }
            }

            // Network or conversion failures arrive here instead of in onNext. onFailed then gets
            // the exception message, which is null for exceptions created without one.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            // Left empty because the single response was already reported in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the collection request for the given exhibition id and applies the same rule: status
     * 200 means success, and anything else forwards getMsg().
     */
    @Override
    public void exhibitionCollection(long exhibitionId, IModel.DataResultCallBack<StaticResult> dataResultCallBack) {
        Network.remote().setExhibitionCollection(exhibitionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                L.i(staticResult.toString());
                if (staticResult.getStatus()==200) {
                    dataResultCallBack.onSuccess(staticResult);
                } else {
                    dataResultCallBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the message is logged on this path, not the stack trace.
                L.e(e.getMessage());
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
