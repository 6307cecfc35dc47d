/*
 * Requests the user detail from the remote API on an IO thread and passes the result to the given
 * callback on the main thread, as either the detail or a message. Each subscription's Disposable
 * is added to a list that getDisposables returns, so a caller can dispose requests that are still
 * pending.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;

/**
 * Loads the logged-in user's detail.
 */
public class PersonalDetailModel implements IPersonalDetailModel {

    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getUserDetail(final DataResultCallBack<UserDetail> callBack) {
        Network.remote().getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserDetail detail) {
                        // A response arrives even when the server reports a failure. Only status
                        // 200 counts as success; any other status passes the server's msg to
                        // onFailed.
                        if (detail.getStatus() == 200) {
                            callBack.onSuccess(detail);
                        } else {
                            callBack.onFailed(detail.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors carry no server message, so a fixed "network
                        // error" text is reported instead.
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list itself, not a copy, so the caller also sees disposables added
        // later.
        return disposables;
    }
}
