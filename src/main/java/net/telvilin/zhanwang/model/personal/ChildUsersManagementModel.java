/*
 * Loads the list of child users and checks whether a child user may be inserted, both through the
 * remote service. Each request runs on the io scheduler and delivers its result on the main
 * thread. There the result is logged, and status 200 goes to onSuccess while anything else goes to
 * onFailed with the server's msg. Both observers add their Disposable to one final list that
 * getDisposables exposes.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 子用户管理模块  Model 层实现
 */

public class ChildUsersManagementModel implements IChildUsersManagementModel {
    /**
     * Final, so the reference handed out by getDisposables is always the one the observers keep
     * appending to.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        // Exposes the list itself, not a copy; changes made through it are seen by this model.
        return disposables;
    }

    @Override
    public void getChildUsers(final IModel.DataResultCallBack<ChildUsers> callBack) {
        // subscribeOn keeps the network work off the main thread; observeOn makes onNext and
        // onError run on the main thread.
        Network.remote().getChildUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChildUsers>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ChildUsers users) {
                        // Logs the result's string form before the status check, so rejected
                        // responses are logged as well as accepted ones.
                        L.e("---------------ChildUsers:" + users);
                        if (users.getStatus() == 200) {
                            callBack.onSuccess(users);
                        } else {
                            callBack.onFailed(users.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace goes to the log first, then the callback receives only
                        // the message text; an exception built without a message passes null to
                        // onFailed.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void checkInsertUsers(final IModel.DataResultCallBack<StaticResult> callBack) {
        // Only the status and msg of the returned StaticResult are inspected; 200 means the check
        // succeeded and any other status sends msg to onFailed.
        Network.remote().checkInsertUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // Logged before branching, so the raw reply is visible whichever way the
                        // check goes.
                        L.e("------------------CheckInsertUser：" + result);
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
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
}
