/*
 * Backs the first password-recovery screen with four remote requests: country codes, sending an
 * SMS code, checking that code and changing the password. Each method subscribes on the RxJava io
 * scheduler and delivers results on the Android main thread. A response whose status is 200 goes
 * to onSuccess, and any other status sends the server message to onFailed. Every subscription's
 * Disposable goes into one shared list that getDisposables exposes. The methods are independent,
 * and none checks that an earlier step succeeded.
 */
package net.telvilin.zhanwang.model.account;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class ForgetPassword1Model implements IForgetPassword1Model {
    /**
     * Shared by all four requests; onSubscribe adds one Disposable per call before any response
     * arrives, and getDisposables hands out this same list rather than a copy.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getCountryCode(final DataResultCallBack<CountryCodeResult.Data> callBack) {
        // Only the Data part of the country-code response reaches the callback, not the status or
        // message wrapper around it.
        Network.remote().getCountryCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CountryCodeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CountryCodeResult countryCodeResult) {
                        // 200 is the only status treated as success; for example, a status of 500
                        // calls onFailed with getMsg, and onSuccess is not reached.
                        if(countryCodeResult.getStatus() == 200) {
                            callBack.onSuccess(countryCodeResult.getData());
                        } else {
                            callBack.onFailed(countryCodeResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.i(e.getMessage());
                        // The raw exception message goes to the callback here, so the text can be
                        // null when the Throwable carries none.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendCode(HashMap<String, String> map, final DataResultCallBack<StaticResult> callBack) {
        // Sends the map unchanged to the remote getsms call and passes the whole StaticResult, not
        // just its data, to onSuccess.
        Network.remote().getsms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if(staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                        // Runs after the callback has fired, on both the success and the failure
                        // branch.
                        L.e(staticResult.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void smsCodeVerify(HashMap<String, String> map, final DataResultCallBack<StaticResult> callBack) {
        // Checks the SMS code through the remote checkPhone call; the map is passed through as
        // given, with no keys read or added here.
        Network.remote().checkPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if(staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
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

    @Override
    public void changePassword(RequestUser user, final DataResultCallBack<StaticResult> callBack) {
        // The new password travels inside the RequestUser sent to the remote retrieve call, and
        // the result is reported with the same 200 rule as the other requests.
        Network.remote().retrieve(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if(staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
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
}
