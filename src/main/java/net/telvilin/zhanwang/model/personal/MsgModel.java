/*
 * Loads paged message lists of several kinds (general, audit, card and system), marks messages by
 * id through updateMessage, and deletes messages, each through one Network.remote() call. Every
 * request runs on the io scheduler, reports on the Android main thread, and registers its
 * Disposable in the private disposables list that getDisposables returns. Bodies with status 200
 * go to onSuccess, and other statuses send their msg to onFailed. Transport errors are reported
 * with the throwable's toString, which names the exception class as well as its message.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.DeleteContactRequest;
import net.telvilin.zhanwang.common.bean.request.DeteleMsgRequest;
import net.telvilin.zhanwang.common.bean.request.NotificationRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MsgModel implements IMsgModel {

    /**
     * Private, so getDisposables is the only way to reach it. Each call of any of the seven
     * requests adds one entry.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * The PageQuery is passed through unchanged, so paging is set entirely by the caller's query.
     */
    @Override
    public void getMsgList(PageRequestBean.PageQuery query, final IModel.DataResultCallBack<MsgBean> callBack) {
        Network.remote().getMsgList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        // Logs the body's msg through L before the status check, so the msg of
                        // every response is logged, whether it succeeded or not.
                        L.e("*****", msgBean.getMsg());
                        if (msgBean.getStatus() == 200) {
                            callBack.onSuccess(msgBean);
                        } else {
                            callBack.onFailed(msgBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged through L and passed to the callback.
                        L.e("*****", e.toString());
                        // Throwable.toString gives the class name, followed by ": " and the
                        // message when there is one, for example java.net.SocketTimeoutException:
                        // timeout. onFailed therefore gets non-empty text even when getMessage
                        // would be null.
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The DeteleMsgRequest is sent as given. By contrast, deleteMessage builds its own request
     * from an int array.
     */
    @Override
    public void deleteMsgList(DeteleMsgRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().deleteMsgList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    // A request that fails without a body reaches onFailed from onError.
                    @Override
                    public void onError(Throwable e) {
                        // toString is used here as well, so the callback text includes the
                        // exception class name.
                        callBack.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The audit, card and system message requests share one shape: a PageQuery goes in, a
     * MessageResult comes out, and only the remote endpoint differs.
     */
    @Override
    public void getAuditMessage(PageRequestBean.PageQuery query, final IModel.DataResultCallBack<MessageResult> callBack) {
        Network.remote().getAuditMessage(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageResult messageResult) {
                        // A MessageResult with status 200 is passed on whole, while status 500,
                        // for example, sends only its msg to onFailed.
                        if (messageResult.getStatus() == 200) {
                            callBack.onSuccess(messageResult);
                        } else {
                            callBack.onFailed(messageResult.getMsg());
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

    @Override
    public void getCardMessage(PageRequestBean.PageQuery query, final IModel.DataResultCallBack<MessageResult> callBack) {
        // Card messages come from getCardMessage, with handling identical to getAuditMessage.
        Network.remote().getCardMessage(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageResult messageResult) {
                        if (messageResult.getStatus() == 200) {
                            callBack.onSuccess(messageResult);
                        } else {
                            callBack.onFailed(messageResult.getMsg());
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

    @Override
    public void getSystemMessage(PageRequestBean.PageQuery query, final IModel.DataResultCallBack<MessageResult> callBack) {
        // System messages come from getSystemMessage, with the same paging input and status
        // handling as the audit and card requests.
        Network.remote().getSystemMessage(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageResult messageResult) {
                        if (messageResult.getStatus() == 200) {
                            callBack.onSuccess(messageResult);
                        } else {
                            callBack.onFailed(messageResult.getMsg());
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

    /**
     * Wraps the Integer ids in a NotificationRequest before sending. No check is made here on ids,
     * so an empty or null array goes straight into the NotificationRequest constructor.
     */
    @Override
    public void updateMessage(Integer[] ids, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().updateMessage(new NotificationRequest(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * Takes a primitive int array, unlike updateMessage's Integer array, and wraps it in a
     * DeleteContactRequest. The ids are not checked here.
     */
    @Override
    public void deleteMessage(int[] ids, final IModel.DataResultCallBack<StaticResult> callBack) {
        Network.remote().deleteMessage(new DeleteContactRequest(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * Returns the live private list, so callers dispose the requests started here through it.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
