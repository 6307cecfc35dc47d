/*
 * Fetches one exhibitor's detail record. The request goes to the exhibitorDetail endpoint on the
 * RxJava IO scheduler, and the answer comes back on the Android main thread. The subscription's
 * Disposable is appended to the disposables list, which getDisposables returns directly so the
 * owner can cancel a request still in flight. Server answers are judged by status 200, while a
 * failure of the call itself is handled inside the model.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;

public class ExhibitorInfoModel implements IExhibitorInfoModel {
    /**
     * Only appended to, with one entry added for each getCompanyInfo call.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * 根据展商ID查询展商信息相关详情
     *
     * @param companyInfo
     * @param callback
     */
    @Override
    public void getCompanyInfo(ExhibitorInfoRequest companyInfo, final DataResultCallBack<ExhibitorDetailsBean> callback) {
        // This is the same endpoint used by ExhibitorDetailModel's detail calls, and onNext
        // applies the same status-200 rule.
        Network.remote().exhibitorDetail(companyInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs before the request is scheduled, so the Disposable is listed
                        // even if the call never answers.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorDetailsBean exhibitorDetailsBean) {
                        L.e("-------------------------------ExhibitorInfo:" + exhibitorDetailsBean);
                        // Success needs status 200. Errors in onError are printed and shown as a
                        // notice; they never reach the callback, whose failure closes the screen.
                        if (exhibitorDetailsBean.getStatus() == 200) {
                            callback.onSuccess(exhibitorDetailsBean);
                        } else {
                            callback.onFailed(exhibitorDetailsBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The notice is fixed text, whatever the exception was, so the exception's
                        // own message appears only in the printed stack trace.
                        T.showShort("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
