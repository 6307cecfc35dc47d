/*
 * Loads exhibition pages, fuzzy exhibition search results and navigation pictures, and posts
 * collection and order requests. Each public method makes one call through Network.remote() on an
 * IO thread, delivers to the callback on the main thread, and files the subscription in
 * disposables, which getDisposables exposes. Success is decided per response:
 * getNavigationPictures accepts statuses 200 and 403, and every other method accepts only 200.
 * getExhibitionList unwraps the payload before calling onSuccess, while search passes on the whole
 * ExhibitionListBean.
 */
package net.telvilin.zhanwang.model.cata;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class CatalogueModel implements ICatalogueModel {
    /**
     * Declared as ArrayList but exposed as List; entries are added only by the onSubscribe
     * callbacks.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getExhibitionList(PageRequestBean param, final IModel.DataResultCallBack<List<ExhibitionListBean.DataBean.ResultBean>> callBack) {
        // Logs the whole page request at error level under the tag "====" on every call, before
        // anything is sent.
        Log.e("====",""+param.toString());
        Network.remote().exhibitionPageList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitionListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitionListBean exhibitionListBean) {

                        if ( exhibitionListBean.getStatus() == 200 ) {
                            // Passes only getData(), so the callback never sees the status or msg
                            // of a successful page.
                            callBack.onSuccess(exhibitionListBean.getData());
                        }else {
                            callBack.onFailed(exhibitionListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void exhibitionCollection(long exhibitionId, final IModel.DataResultCallBack<StaticResult> callBack) {
        // exhibitionId goes to the remote call directly as a long, with no parameter map.
        Network.remote().setExhibitionCollection(exhibitionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                if ( staticResult.getStatus() == 200 ) {
                    callBack.onSuccess(staticResult);
                }else {
                    callBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the message through L before reporting it; either may be null.
                L.e(e.getMessage());
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void crateOrder(int id, final IModel.DataResultCallBack<OrderInfo> callBack) {
        Map<String, String> params = new HashMap<>();
        // id 7 gives {"goodsId":"7","type":"1"}; type is always the literal "1" here.
        params.put("goodsId", id + "");
        params.put("type", "1");

        Network.remote().createOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                if (orderInfo.getStatus() == 200) {
                    callBack.onSuccess(orderInfo);
                }else {
                    callBack.onFailed(orderInfo.getMsg());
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

    @Override
    public void getNavigationPictures(int id, final IModel.DataResultCallBack<NavigationPicture> callBack) {
        Network.remote().navigationPictures(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NavigationPicture>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NavigationPicture navigationPicture) {
                // Status 403 is passed to onSuccess just like 200, so the callback receives the
                // NavigationPicture and must read its status to tell the two apart. Any other
                // status goes to onFailed.
                if (navigationPicture.getStatus() == 200 || navigationPicture.getStatus() == 403) {
                    callBack.onSuccess(navigationPicture);
                }else {
                    callBack.onFailed(navigationPicture.getMsg());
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

    @Override
    public void search(String content, PageRequestBean requestBean, final IModel.DataResultCallBack<ExhibitionListBean> callBack) {
        // Flattens content and the page fields into strings. Content "art" on page 2 with size 10
        // gives name "art", pageNo "2" and pageSize "10".
        Map<String, String> params = new HashMap<>();
        params.put("name",content);
        params.put("pageNo",requestBean.getPageNo()+"");
        params.put("pageSize",requestBean.getPageSize()+"");
        Network.remote().getExhibitionFuzzyQuery(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ExhibitionListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExhibitionListBean exhibitionListBean) {
                if ( exhibitionListBean.getStatus() == 200 ) {
                    // Unlike getExhibitionList, the full bean is passed, with its status and msg.
                    callBack.onSuccess(exhibitionListBean);
                }else {
                    callBack.onFailed(exhibitionListBean.getMsg());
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
}
