/*
 * Loads a page of proceedings, loads navigation pictures for a given type, and sends an exhibition
 * collection request, all through the remote API. Each call subscribes on the RxJava io scheduler
 * and observes on the Android main thread, so the DataResultCallBack methods run on the main
 * thread. Every subscription adds its Disposable to one list that getDisposables returns, so the
 * holder can cancel outstanding requests. Results are sorted into success or failure by the status
 * field of the response body.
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
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MyCatalogueModel implements IMyCatalogueModel {

    /**
     * Receives one Disposable per request. Entries are never removed here, so the list grows with
     * each call on this instance.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * The PageRequestBean is passed to the remote call unchanged. Status 200 yields onSuccess, and
     * any other status yields onFailed with the body's msg.
     */
    @Override
    public void getProceedingsPageList(PageRequestBean bean, IModel.DataResultCallBack<ExhibitionListBean> dataResultCallBack) {
        Network.remote().getProceedingsPageList(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ExhibitionListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExhibitionListBean exhibitionListBean) {
                L.e("-------------------ProceedingsPageList:"+exhibitionListBean);
                if (exhibitionListBean.getStatus()==200) {
                    dataResultCallBack.onSuccess(exhibitionListBean);
                } else {
                    dataResultCallBack.onFailed(exhibitionListBean.getMsg());
                }
            }

            // Transport and parsing errors print their stack trace and forward only the message,
            // which can be null.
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
     * The type value is forwarded to the remote call as given. This method is the one place in the
     * class where more than one status counts as success.
     */
    @Override
    public void getNavigationPictures(int type, IModel.DataResultCallBack<NavigationPicture> dataResultCallBack) {
        Network.remote().navigationPictures(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NavigationPicture>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NavigationPicture navigationPicture) {
                L.e("------------------navigationPicture:"+navigationPicture.toString());
                // Both 200 and 403 go to onSuccess with the full NavigationPicture, so a caller
                // that must tell them apart has to read getStatus itself. For example, 403 reaches
                // onSuccess, while 500 reaches onFailed with getMsg().
                if (navigationPicture.getStatus()==200||navigationPicture.getStatus()==403) {
                    dataResultCallBack.onSuccess(navigationPicture);
                } else {
                    dataResultCallBack.onFailed(navigationPicture.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            // No work on completion, because the single emission was fully handled in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the collection request for the given exhibition id. Only status 200 counts as success,
     * and other statuses pass getMsg() to onFailed.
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
                // This error path logs just the message, without a stack trace.
                L.e(e.getMessage());
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
