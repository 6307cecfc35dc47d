/*
 * Loads the user's product list and deletes products through the remote API. Both results reach
 * the caller's callback on the Android main thread after the calls run on the RxJava io scheduler.
 * Each subscription stores its Disposable in the list that getDisposables returns, and entries
 * stay there after the request ends.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

public class ProductModel implements IProductModel {

    /**
     * Not final, unlike some sibling models, though nothing in this class reassigns it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Status 200 delivers the ProductListResult to onSuccess. Any other status delivers its msg to
     * onFailed.
     */
    @Override
    public void getProductList(DataResultCallBack<ProductListResult> callBack) {
        Network.remote().getProductList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ProductListResult productListResult) {
                if (productListResult.getStatus() == 200) {
                    callBack.onSuccess(productListResult);
                } else {
                    callBack.onFailed(productListResult.getMsg());
                }
            }

            // No stack trace is printed here; only the exception message, possibly null, is
            // forwarded.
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
     * The DeleteProductRequest is passed through unchanged. Success again means status 200, and
     * anything else forwards the server's msg.
     */
    @Override
    public void deleteProduct(DeleteProductRequest request, DataResultCallBack<StaticResult> dataResultCallBack) {
        Network.remote().deleteProduct(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                if (staticResult.getStatus() == 200) {
                    dataResultCallBack.onSuccess(staticResult);
                } else {
                    dataResultCallBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            // Nothing to do on completion, since the one response was handled in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the live list, not a copy, so the caller can dispose the requests it holds.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
