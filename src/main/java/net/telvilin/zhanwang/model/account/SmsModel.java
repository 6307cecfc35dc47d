/*
 * Provides two SMS requests: checking a code with a parameter map through the remote checkPhone
 * call, and logging in with just a phone number through the remote smsLogin call. Both run on the
 * io scheduler, deliver on the Android main thread and treat status 200 as success. A successful
 * SMS login stores the returned user id, uuid and the phone in Account, while checking a code
 * stores nothing. Both calls add their Disposable to one shared list.
 */
package net.telvilin.zhanwang.model.account;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.L;

public class SmsModel implements ISmsModel {
    /**
     * Shared by both requests and returned as the same instance from getDisposables.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    @Override
    public void checkSMS(HashMap<String, String> map, final DataResultCallBack<StaticResult> callBack) {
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
                        // Runs for each response before the status check.
                        L.e("checkSMS",staticResult.toString());
                        if(staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message goes to onFailed as a string, which can be null if
                        // the exception has none.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void smsLogin(final String phone,final DataResultCallBack<SmsLogin> callBack) {
        Network.remote().smsLogin(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsLogin>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SmsLogin smsLogin) {
                        if(smsLogin.getStatus() == 200) {
                            // The callback fires before the id, uuid and phone are written below,
                            // so it cannot read them from Account yet.
                            callBack.onSuccess(smsLogin);

                            int userId = smsLogin.getData().getUserId();
                            String uuid = smsLogin.getData().getUuid();

                            // The int id is stored as its decimal string; for example, 305 becomes
                            // "305".
                            Account.setUSER_ID(userId+ "");
                            Account.setUUID(uuid);

                            Account.setPhone(phone);

                            Account.setPhone(phone);
                        } else {
                            callBack.onFailed(smsLogin.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the Throwable itself is handed to onFailed, not its message as in
                        // checkSMS.
                        callBack.onFailed(e);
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
