/*
 * Logs in by sending a phone-number parameter map to the remote registerPhone call, on the io
 * scheduler with results on the Android main thread. A 200 status hands the SmsLogin to the
 * callback. It then stores the returned user id and uuid, plus the map's phone and password
 * entries, in Account. Other statuses pass the server message to onFailed. Errors pass the
 * exception's toString text, which includes its class name.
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
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.L;

public class LoginPhoneModel implements ILoginPhoneModel {
    /**
     * One Disposable is added per loginByPhone call, and getDisposables hands the list out as is.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void loginByPhone(final HashMap<String, String> map, final DataResultCallBack<SmsLogin> callBack) {
        Network.remote().registerPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsLogin>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SmsLogin smsLogin) {
                        L.e("loginByPhone", smsLogin.toString());
                        if(smsLogin.getStatus() == 200) {
                            // onSuccess runs before the Account writes below, so code in the
                            // callback still sees the previous user id, uuid, phone and password.
                            callBack.onSuccess(smsLogin);

                            int userId = smsLogin.getData().getUserId();
                            String uuid = smsLogin.getData().getUuid();

                            L.e("登录-------------uuid:"+ uuid);
                            L.e("登录-------------userId:"+ userId);

                            // The int user id becomes a string by concatenation, so 77 is stored
                            // as "77".
                            Account.setUSER_ID(userId+ "");
                            Account.setUUID(uuid);

                            // map.get returns null for an absent key, so a map without phone or
                            // password entries passes null to Account.
                            Account.setPhone(map.get("phone"));
                            Account.setPassword(map.get("password"));

                            Account.setPhone(map.get("phone"));
                            Account.setPassword(map.get("password"));
                        } else {
                            callBack.onFailed(smsLogin.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("loginByPhone", e.toString());
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
