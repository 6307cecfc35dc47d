/*
 * Lists, adds and deletes a merchant's products and fetches an OSS token as an AliyunOss body, all
 * through Network.remote(). Each call runs on the io scheduler, hands its result back on the
 * Android main thread, and records its Disposable in the shared disposables list that
 * getDisposables exposes. A body with status 200 is passed to onSuccess. Any other status goes to
 * onFailed, as the server's msg for most calls but as a fixed text for the token request.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantProductRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

/**
 * 商家产品模型
 */

public class MerchantProductModel implements IMerchantProductModel {

    /**
     * Filled by onSubscribe in every request below and returned as it is by getDisposables.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * Hands out the live list, so any disposal the caller does applies to the requests started
     * here.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * 获取商家产品列表
     *
     * @param callBack 回调（成功回调success状态，失败则回调failed状态）
     */
    @Override
    public void getMerchantProduct(final IModel.DataResultCallBack<MerchantProductResult> callBack) {
        // The MerchantProductResult itself goes to onSuccess, so the caller reads the product data
        // from that object.
        Network.remote().getMerchantProduct().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProductResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantProductResult merchantProductResult) {
                        // Status 200 selects onSuccess, while a body with status 400, for example,
                        // lands in onFailed with its msg.
                        if (merchantProductResult.getStatus() == 200) {
                            callBack.onSuccess(merchantProductResult);
                        } else {
                            callBack.onFailed(merchantProductResult.getMsg());
                        }
                    }

                    // A request that fails before a body arrives is reported through onFailed.
                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so onFailed may receive null here.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加产品
     */
    @Override
    public void insertMerchantProduct(MerchantProductRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The MerchantProductRequest is handed to the remote call unchanged, and only the
        // StaticResult status decides between onSuccess and onFailed.
        Network.remote().insertMerchantProduct(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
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
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取阿里云token
     * @param callBack 回调（阿里云token）
     */
    @Override
    public void getAliyunToken(final IModel.DataResultCallBack<AliyunOss> callBack) {
        // Fetches the OSS credentials, and on status 200 the whole AliyunOss body reaches
        // onSuccess.
        Network.remote().getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AliyunOss aliyunOss) {
                        if (aliyunOss.getStatus() == 200) {
                            callBack.onSuccess(aliyunOss);
                        } else {
                            // A non-200 token response reports this fixed text instead of the
                            // body's msg, unlike the other calls in this class.
                            callBack.onFailed("获取token失败");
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

    /**
     * 删除产品
     */
    @Override
    public void deleteProduct(DeleteProductRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The DeleteProductRequest is sent as given, so the request object alone decides which
        // products are removed.
        Network.remote().deleteProduct(request)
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
                        // The failure is printed and reported through onFailed.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
