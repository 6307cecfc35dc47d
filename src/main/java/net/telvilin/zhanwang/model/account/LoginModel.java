/*
 * Implements the login and registration requests against the remote service: password login,
 * registration, SMS code sending, and three lookups for industries, identity entries and country
 * codes. Each method subscribes on the RxJava io scheduler and observes on the Android main
 * thread, so callbacks run on the UI thread. A status of 200 counts as success, and any other
 * status forwards the server message to onFailed. Any error reaching onError reports the fixed
 * string 网络异常 instead of the exception text. Only login writes to Account, storing the returned
 * user id and uuid plus the phone and password it was called with.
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
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.L;

public class LoginModel implements ILoginModel {
    /**
     * Filled by each request's onSubscribe, one entry per call made; getDisposables returns this
     * live list itself, not a copy.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    /**
     * 通过账号密码登录
     * @param params 参数
     * @param callBack 回调接口
     */
    @Override
    public void login(final HashMap<String, String> params, final DataResultCallBack<LoginResult> callBack) {
        // The same params map is read again on success for its phone and password entries, so
        // those keys should be present; HashMap.get returns null for an absent key, and that null
        // is handed to Account.
        Network.remote().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called once per subscription on the calling thread, before the request
                        // runs, so the Disposable is listed while the request is still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        L.e("login", loginResult.toString());
                        if (loginResult.getStatus() == 200) {
                            LoginResult.DataBean dataBean = loginResult.getData();
                            // getUserId is an int; it becomes a string by concatenation below, so
                            // 1024 is stored as "1024".
                            int userId = dataBean.getUserId();
                            String uuid = dataBean.getUuid();
                            L.e("登录-------------uuid:" + uuid);
                            L.e("登录-------------userId:" + userId);
                            /*
                              Save user data to Account.
                             */
                            Account.setUSER_ID(userId + "");
                            Account.setUUID(uuid);
                            Account.setPassword(params.get("password"));
                            Account.setPhone(params.get("phone"));
                            // Account is filled before onSuccess runs, so code in the callback can
                            // already read the new user id, uuid, phone and password.
                            callBack.onSuccess(loginResult);

                            Account.setPassword(params.get("password"));
                            Account.setPhone(params.get("phone"));
                        } else {
                            // Any status other than 200, for example 401, passes only the server
                            // message on, and Account is left untouched.
                            callBack.onFailed(loginResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception itself is only printed; the callback always gets the same
                        // fixed text, whatever the failure was.
                        e.printStackTrace();
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void register(RequestUser user, final DataResultCallBack<StaticResult> callBack) {
        // The RequestUser is sent as is; on status 200 the whole StaticResult goes to onSuccess,
        // and nothing is stored in Account.
        Network.remote().register(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Runs before the status check, so both outcomes pass through it.
                        L.i(staticResult.toString());
                        if(staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendCode(HashMap<String, String> map, final DataResultCallBack<StaticResult> callBack) {
        // This is the same remote getsms call as the recovery flow's sendCode, but errors here
        // report the fixed text rather than the exception message.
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
                        // Reached after the callback on both branches, so the callback runs first.
                        L.e(staticResult.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the shared list itself; changes a caller makes affect the same list this model
        // keeps adding to.
        return disposables;
    }

    @Override
    public void getIndestryList(final DataResultCallBack<List<IndustryList.DataBean>> callBack) {
        // Calls the remote getIndustries endpoint; only the unwrapped data list reaches onSuccess,
        // passed on without filtering.
        Network.remote().getIndustries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustryList industryList) {
                        if(industryList.getStatus() == 200) {
                            // A 200 response forwards its list straight through; a status of 500,
                            // for example, reports getMsg instead.
                            callBack.onSuccess(industryList.getData());
                        } else {
                            callBack.onFailed(industryList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getIdCardsList(final DataResultCallBack<List<IdentityList.DataBean>> callBack) {
        // Same shape as getIndestryList, against the remote getIdCards call; the callback receives
        // the IdentityList data list.
        Network.remote().getIdCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentityList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IdentityList identityList) {
                        if(identityList.getStatus() == 200) {
                            callBack.onSuccess(identityList.getData());
                        } else {
                            callBack.onFailed(identityList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.i(e.getMessage());
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCountryCode(final DataResultCallBack<CountryCodeResult.Data> callBack) {
        // Mirrors ForgetPassword1Model.getCountryCode, except that failures report the fixed text
        // instead of the exception message.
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
                        // Runs for every response, before the status decides which callback fires.
                        L.e("getCountryCode", countryCodeResult.toString());
                        if(countryCodeResult.getStatus() == 200) {
                            callBack.onSuccess(countryCodeResult.getData());
                        } else {
                            callBack.onFailed(countryCodeResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.i(e.getMessage());
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
