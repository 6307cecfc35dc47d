/*
 * Fetches VipMember data from the remote service, with no request arguments, and passes the result
 * to the caller's callback. The call runs on the IO scheduler, and results arrive on the Android
 * main thread. Each subscription's Disposable is added to the list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.VipMember;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 开通信息
 */

public class VipMemberModel implements IVipMemberModel {
    /**
     * Declared as an ArrayList, but handed out through the List-typed getDisposables.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getVipMember(final IModel.DataResultCallBack<VipMember> callBack) {
        Network.remote().getVipMember().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipMember>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VipMember vipMember) {
                        // The reply is handed to L.e before the status check, so this happens for
                        // failed replies too.
                        L.e("--------------VipMember:"+vipMember);
                        if (vipMember.getStatus() == 200){
                            callBack.onSuccess(vipMember);
                        } else {
                            callBack.onFailed(vipMember.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // After the stack trace is printed, the raw exception message, which may
                        // be null, goes to onFailed.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
