/*
 * Issues the home page's remote requests: the unread count, user core data, the hot list, the plan
 * exhibition list, a paged merchant list, and two collection calls that take a long id. Each one
 * is an independent RxJava chain that runs on the io scheduler and delivers to a
 * DataResultCallBack on the main thread. The calls can overlap in any order, and none depends on
 * another. Error handling differs by method: the five fetch methods give onFailed a fixed empty
 * message on a stream error, while the two collection calls forward the exception's message.
 */
package net.telvilin.zhanwang.model.home;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 首页的数据获取层
 */
public class HomeModel implements IHomeModel {
    /**
     * Every one of the seven request methods appends its subscription handle here from
     * onSubscribe, and nothing in this class removes entries.
     */
    List<Disposable> disposables;

    {
        // An instance initializer runs before any constructor body, so the list exists before the
        // first request method can append to it.
        disposables = new ArrayList<>();
    }

    @Override
    public void getReadCount(final DataResultCallBack<MessageCountResult> callBack) {
        //获取未读消息的数量
        Network.remote().unReadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageCountResult>() {
                    // Registered during subscribe(), before the unread-count request goes out on
                    // the io thread.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageCountResult result) {
                        // The count arrives inside a body with its own status; only 200 is passed
                        // on as success, and any other value forwards the body's msg.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text is not forwarded. The callback gets an empty message,
                        // and the details appear only in the printed stack trace.
                        e.printStackTrace();
                        callBack.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void gerUserCore(final DataResultCallBack<User> callBack) {
        //获取用户的信息
        Network.remote().getUserCore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    // Same registration as the other chains, so this call can be disposed
                    // alongside them.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(User result) {
                        // User carries status and msg itself, so the user object doubles as the
                        // response envelope checked here.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handled the same way as getReadCount's errors: the stack trace is
                        // printed and the callback gets an empty message.
                        e.printStackTrace();
                        callBack.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getHotList(final DataResultCallBack<HomeHotResult> callBack) {
        //获取热展列表
        Network.remote().getHomeHotList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeHotResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept even though the hot list needs no request parameters,
                        // so it can still be disposed.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HomeHotResult result) {
                        // Success requires status 200 in the parsed HomeHotResult; any other
                        // status reports its msg.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getReadCount and gerUserCore, no stack trace is printed here. The
                        // callback still receives an empty message, so the failure cause is not
                        // available downstream.
                        callBack.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes no parameters; the callback receives the whole HomePlanResult on success.
     */
    @Override
    public void getHomePlanExhibition(final DataResultCallBack<HomePlanResult> callBack) {
        //获取拟展会列表

        Network.remote().getHomePlanExhibition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePlanResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HomePlanResult result) {
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same fixed empty message as getHotList.
                        callBack.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The PageRequest is passed to getHomeMerchantList unchanged, so any paging values are set by
     * the caller before this call.
     */
    @Override
    public void getMerchatList(PageRequest request, final DataResultCallBack<HomeMerchatResult> callBack) {
        //获取推荐企业列表
        Network.remote().getHomeMerchantList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeMerchatResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HomeMerchatResult result) {
                        L.e("********"+result.toString());
                        // The status check comes after the preceding call on the result, so that
                        // call sees both successful and failed bodies.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("********"+e.toString());
                        // The callback receives an empty message, not the exception's text.
                        callBack.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a collection request for an exhibition id. The reply is a StaticResult, whose status
     * and msg decide which callback method runs.
     */
    @Override
    public void exhibitionCollection(long id, final DataResultCallBack<StaticResult> callBack) {
        Network.remote().setExhibitionCollection(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        L.i(result.toString());
                        // A 200 status means the server accepted the request; any other status
                        // forwards the server's msg, for example to show to the user.
                        if (result.getStatus() == 200) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // Unlike the fetch methods, this forwards the exception's message, which
                        // may be null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same shape as exhibitionCollection but calls the remote industryCollection; the id is passed
     * through unchanged.
     */
    @Override
    public void industryCollection(long id, final DataResultCallBack<StaticResult> callBack) {
        Network.remote().industryCollection(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        L.e(result.toString());
                        if (result.getStatus() == 200) {
                            // Only status 200 reaches onSuccess; any other value goes to onFailed
                            // with the body's msg.
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // Forwards the exception's message, possibly null, rather than an empty
                        // string.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        return null;
    }
}
