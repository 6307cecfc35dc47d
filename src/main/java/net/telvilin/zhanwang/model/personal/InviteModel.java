/*
 * Handles invitation codes over three endpoints: paged listing, generating a code, and entering a
 * code for a user. Each call runs on an IO thread, delivers on the Android main thread, and adds
 * its Disposable to one shared list that getDisposables exposes. A response with status 200 goes
 * to onSuccess, and any other status forwards the server msg. An exception forwards its toString,
 * so the failure text carries the exception class name. The three methods differ only in endpoint
 * and request shape.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.InviteRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class InviteModel implements IInviteModel {
    /**
     * Shared by all three calls, so one getDisposables result covers every request this instance
     * started.
     */
    List<Disposable> disposables = new ArrayList<Disposable>();

    //获取邀请码
    @Override
    public void getInviteList(PageRequest request, final DataResultCallBack<InviteResult> callBack) {
        // The PageRequest is forwarded untouched, so the page bounds are whatever the caller set.
        Network.remote().getInviteList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InviteResult inviteResult) {
                        if (inviteResult.getStatus() == 200) {
                            callBack.onSuccess(inviteResult);
                        } else {
                            callBack.onFailed(inviteResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //生成邀请码
    @Override
    public void releaseInvite(final DataResultCallBack<StaticResult> callBack) {
        // Sends no parameters; only the status and msg of the reply decide which callback fires.
        Network.remote().releaseInvite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("Throwable"+e.toString());
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //输入邀请码
    @Override
    public void invitePhone(InviteRequest request, final DataResultCallBack<StaticResult> callBack) {
        // The request object is turned into a string map with exactly two keys, recommend and
        // userName, and getInvite sends that map instead of the object itself.
        HashMap<String, String> map = new HashMap<>();
        map.put("recommend", request.getRecommend());
        map.put("userName",request.getUserName());
        Network.remote().getInvite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // The same rule as the other calls: a reply with status 400 and msg
                        // "invalid" ends in onFailed("invalid").
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("Throwable"+e.toString());
                        // e.toString() is used rather than getMessage, so the text is never null
                        // even when the exception has no message.
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the field itself, not a copy.
        return disposables;
    }


}
