/*
 * Loads one page of integral records for a PageQuery, running the request on an IO thread and
 * delivering on the Android main thread. A body with status 200 goes to onSuccess; otherwise its
 * msg goes to onFailed. Network or parse failures pass the exception's toString, so the failure
 * text includes the exception class name.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class IntegralModel implements IIntegralModel {
    List<Disposable> disposables = new ArrayList<Disposable>();

    @Override
    public void getIntegrallList(PageQuery pageQuery, final DataResultCallBack<IntegralBean> integralBeanDataResultCallBack) {
        // pageQuery goes to getIntegral unchanged; the paging values are not checked here.
        Network.remote().getIntegral(pageQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IntegralBean integralBean) {
                        if (integralBean.getStatus()==200){
                            integralBeanDataResultCallBack.onSuccess(integralBean);
                        }else{
                            integralBeanDataResultCallBack.onFailed(integralBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("-----"+e.toString());
                        // toString gives the class name, followed by the message when there is
                        // one, so a timeout reaches onFailed with its exception class in the text.
                        integralBeanDataResultCallBack.onFailed(e.toString());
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
