/*
 * Fetches one product's details from the remote network service for a product id. The request runs
 * on the IO scheduler and comes back on the Android main thread, and its Disposable is stored in
 * the list returned by getDisposables. The result goes to the callback when its status is 200;
 * otherwise the server message, or the exception message on error, goes to onFailed.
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

import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.model.main.IProductDetailModel;

public class ProductDetailModel implements IProductDetailModel {
    /**
     * Holds the subscription of each detail request started by this instance; each call adds one
     * entry.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * 产品详情
     * @param productId
     * @param callBack
     */
    @Override
    public void getProductDetail(int productId, final DataResultCallBack<ProductDetail> callBack) {
        L.e("productID",""+productId);
        Map<String,String>params=new HashMap<>();
        params.put("productId",""+productId);
        // The product id goes to the service as a plain int argument, so each call starts its own
        // request.
        Network.remote().getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProductDetail productDetail) {
                        L.e("----------productDetail:"+productDetail);
                        // A non-200 status is treated as failure even though a response body
                        // arrived.
                        if (productDetail.getStatus()==200){
                            callBack.onSuccess(productDetail);
                        }else {
                            callBack.onFailed(productDetail.getMsg());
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
