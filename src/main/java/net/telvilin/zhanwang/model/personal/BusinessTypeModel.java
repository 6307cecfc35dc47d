/*
 * Fetches the business-license result and the authentication status from the remote service. Each
 * request runs on the RxJava io scheduler and hands its answer to the Android main thread, where
 * an observer turns the response status into onSuccess or onFailed on the caller's callback. Both
 * observers record their Disposable in one list that getDisposables exposes.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.net.Network;

/**
 * 商家类型模块 Model 层实现
 */

public class BusinessTypeModel implements IBusinessTypeModel {

    /**
     * Both requests add to this list, one Disposable per call, and nothing in this class removes
     * entries, so it grows with every call made.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getCompanyLicenseResult(final IModel.DataResultCallBack<CompanyLicenseResult> callBack){

        // subscribeOn puts the network call on the io pool and observeOn brings every observer
        // callback back to the main thread, so the callback may update views directly.
        Network.remote().getCompanyLicenseResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyLicenseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs while subscribe is being called, before the response
                        // arrives, so the request is already in the list and can be disposed while
                        // still in flight.
                        disposables.add(d);
                    }

                    // A status of 201 reaches onSuccess here, while getUserDetail would send the
                    // same 201 to onFailed.
                    @Override
                    public void onNext(CompanyLicenseResult result) {
                        // 200 and 201 are both treated as success
                        if (result.getStatus() == 200||result.getStatus() == 201)
                            callBack.onSuccess(result);
                        else
                            callBack.onFailed(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {e.printStackTrace();}

                    @Override
                    public void onComplete() {}
                });
    }


    @Override
    public void getUserDetail(final IModel.DataResultCallBack<AuthenticationResult> callBack) {
        // Same scheduling and disposable handling as the license request, but only status 200
        // counts as success; for example, a 201 goes to onFailed with the server's msg.
        Network.remote().getAuthenticationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenticationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AuthenticationResult authenticationResult) {
                        if( authenticationResult.getStatus() == 200){
                            callBack.onSuccess(authenticationResult);
                        }else callBack.onFailed(authenticationResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public List<Disposable> getDisposables() {
        // Returns the list itself, not a copy, so disposing or clearing through it acts on the
        // subscriptions recorded by both methods.
        return disposables;
    }
}
