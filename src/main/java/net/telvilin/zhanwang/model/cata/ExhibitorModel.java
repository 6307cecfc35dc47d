/*
 * Wraps six remote endpoints for exhibitor lists, favourites, user points, points-shop orders,
 * exhibitor types and payment. Each method builds its request (nothing, a passed-in object, a
 * string map, an int, or a hand-built JSON body), subscribes on the RxJava IO scheduler and
 * observes on the Android main thread. Every Disposable lands in one shared list, which is
 * reachable both as a public field and through getDisposables. Responses with status 200 go to
 * onSuccess, and any other status goes to onFailed with the body's message. Request errors also go
 * to onFailed, though wxPay substitutes fixed text for the exception message.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExhibitorModel implements IExhibitorModel {
    /**
     * Public as well as returned by getDisposables, so outside code reaches the same list. This
     * class only appends to it, one entry per call.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    /**
     * 得到一个用户的积分情况
     */
    @Override
    public void getScore(final DataResultCallBack<Score> callback) {
        // The endpoint takes no arguments, so nothing about the request is built here.
        Network.remote().getscore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Score>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Score score) {
                        // Status 200 hands the whole Score bean to onSuccess; any other status
                        // passes its msg to onFailed.
                        if (score.getStatus() == 200) {
                            callback.onSuccess(score);
                        } else {
                            callback.onFailed(score.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展商列表
     * 获取展商列表详情
     *
     * @param request
     * @param dataResultCallback
     */
    @Override
    public void getExibitorList(ExhibiotRequest request, final DataResultCallBack<ExhibitorListBean> dataResultCallback) {
        // The ExhibiotRequest is passed on unchanged.
        Network.remote().getExhibitorList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorListBean exhibitorListBean) {
                        if (exhibitorListBean.getStatus() == 200) {
                            // Logging happens only on the success branch, so a non-200 answer is
                            // reported without being logged.
                            L.e("======", exhibitorListBean.toString() + "");
                            dataResultCallback.onSuccess(exhibitorListBean);
                        } else {
                            dataResultCallback.onFailed(exhibitorListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and then reported to the callback.
                        L.e("======", e.toString() + "");
                        // The callback receives only getMessage(), which may be null, while the
                        // toString() logged above also carries the exception's class name.
                        dataResultCallback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 设置展商收藏
     *
     * @param params
     * @param dataResultCallBack
     */
    @Override
    public void setExhibitorCollection(Map<String, String> params, final DataResultCallBack<StaticResult> dataResultCallBack) {
        // The params map goes to the endpoint untouched, so the caller alone decides its keys and
        // values.
        Network.remote().exhibitorCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e(staticResult.toString());
                        // The result is logged before the check, so both success and server-side
                        // failure are logged here.
                        if (staticResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(staticResult);
                        } else {
                            dataResultCallBack.onFailed(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.toString());
                        // The logged text includes the class name, while the callback gets only
                        // the message.
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 创建积分商城订单
     *
     * @param goodsId
     * @param dataResultCallBack
     */
    @Override
    public void crateOrder(int goodsId, final DataResultCallBack<OrderInfo> dataResultCallBack) {
        // The goods id is sent as text; for example, 12 becomes "12". The type entry is always the
        // literal "1", so every order from this method carries the same type value.
        HashMap<String, String> request = new HashMap<>();
        request.put("goodsId", goodsId + "");
        request.put("type", "1");
        Network.remote().createOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        L.e("-------------------------------OrderInfo:" + orderInfo);
                        // Status 200 returns the OrderInfo to the caller; any other status reports
                        // only the server's message.
                        if (orderInfo.getStatus() == 200) {
                            dataResultCallBack.onSuccess(orderInfo);
                        } else {
                            dataResultCallBack.onFailed(orderInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 展会在创建positon
     *
     * @param dataResultCallBack
     */
    @Override
    public void getExhibitorType(int exhibitionId, final DataResultCallBack<ExhibitorTypeBean> dataResultCallBack) {
        // exhibitionId goes to the endpoint as an int.
        Network.remote().getExhibitorType(exhibitionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorTypeBean exhibitorTypeBean) {
                        if (exhibitorTypeBean.getStatus() == 200) {
                            dataResultCallBack.onSuccess(exhibitorTypeBean);
                        } else {
                            dataResultCallBack.onFailed(exhibitorTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is neither printed nor logged here; only its message, possibly
                        // null, reaches the callback.
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the same list object as the public field, not a copy.
        return disposables;
    }

    @Override
    public void wxPay(String orderNum, String score, final DataResultCallBack<WXPayPrams> dataResultCallBack) {
        // The JSON is built by concatenation with both values unquoted. For example, orderNum
        // "1001" and score "50" give {"orderNum":1001,"score":50}, so both strings must be numeric
        // text for the body to parse as JSON.
        RequestBody toBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), "{\"orderNum\":" + orderNum + ",\"score\":" + score + "}");
        Network.remote().wxPayApp(toBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXPayPrams>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WXPayPrams wxPayPrams) {
                        L.e("----------------------------wxPayPrams:" + wxPayPrams);
                        // Status 200 hands back the payment parameters; other statuses pass the
                        // server's message.
                        if (wxPayPrams.getStatus() == 200) {
                            dataResultCallBack.onSuccess(wxPayPrams);
                        } else {
                            dataResultCallBack.onFailed(wxPayPrams.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request error is reported with the same fixed text, and the
                        // exception itself is not printed or passed on.
                        dataResultCallBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
