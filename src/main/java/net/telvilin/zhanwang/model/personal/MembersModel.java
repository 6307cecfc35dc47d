/*
 * Reads the user's authentication status and a permission result from the remote service, each on
 * the io scheduler with results delivered on the Android main thread. Both requests register their
 * Disposable in the shared disposables list. A body with status 200 goes through onSuccess, and
 * any other status goes through onFailed with the body's msg.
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
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.net.Network;

public class MembersModel implements IMembersModel {
    /**
     * Package-private, so code in the same package can reach it directly as well as through
     * getDisposables. Both requests append to it.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * The whole AuthenticationResult reaches onSuccess only when its status is 200. Otherwise the
     * server's msg text is all the caller gets.
     */
    @Override
    public void getAuthenticationStatus(final IModel.DataResultCallBack<AuthenticationResult> callBack) {
        Network.remote().getAuthenticationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenticationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AuthenticationResult authenticationStatus) {
                        if (authenticationStatus.getStatus() == 200) {
                            callBack.onSuccess(authenticationStatus);
                        } else {
                            callBack.onFailed(authenticationStatus.getMsg());
                        }
                    }

                    // A failed request is printed and reported to the callback as a failure.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * permissionType is forwarded unchanged to getPermission. The result handling matches
     * getAuthenticationStatus, including printing the stack trace on a transport error.
     */
    @Override
    public void getPermission(int permissionType, final IModel.DataResultCallBack<PermissionResult> callBack) {
        Network.remote().getPermission(permissionType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PermissionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PermissionResult permissionResult) {
                        if (permissionResult.getStatus() == 200) {
                            callBack.onSuccess(permissionResult);
                        } else {
                            callBack.onFailed(permissionResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Returns the same list that both requests fill, so the caller can dispose any request that is
     * still running.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }


}
