/*
 * Requests one page of collected exhibitors using the caller's page query, running the call on the
 * io scheduler and reporting on the main thread. The observer records its Disposable in the list
 * returned by getDisposables. It sends status 200 to onSuccess, and any other status or a thrown
 * error to onFailed.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;
import net.telvilin.zhanwang.common.net.Network;

public class CataExhibotorModel implements ICataExhibitorModel {

    /**
     * Collects a Disposable for every page request; loading further pages adds entries instead of
     * replacing earlier ones.
     */
    private List<Disposable> disposables = new ArrayList<>();


    @Override
    public void getCateExhibitorList(PageRequestBean.PageQuery request, final IModel.DataResultCallBack<CataExhibitorResult> callBack) {

        // The page query is passed to the network layer unchanged; all paging values come from the
        // caller.
        Network.remote().getCollectionExhibitorPageList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CataExhibitorResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CataExhibitorResult cataExhibitorResult) {
                        if( cataExhibitorResult.getStatus() == 200 ){
                            callBack.onSuccess(cataExhibitorResult);
                        }else {
                            callBack.onFailed(cataExhibitorResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors take the same onFailed path as server rejections and carry
                        // the exception message instead of the server's msg.
                        callBack.onFailed(e.getMessage());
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
