/*
 * Loads an exhibitor's product cover data and deletes products through the remote API, using the
 * same RxJava pattern for both calls. Each request runs on the IO scheduler, reports on the
 * Android main thread, and adds its Disposable to the list that getDisposables returns. Status 200
 * goes to onSuccess, any other status sends the response message to onFailed, and stream errors
 * send the exception message.
 */
package net.telvilin.zhanwang.model.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.model.cata.IProductFragmentModel;

public class ProductFragmentModel implements IProductFragmentModel {
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getProductCover(int exhibitorId, final IModel.DataResultCallBack<ProductCover> callback) {
        HashMap<String,String>map=new HashMap<>();
        // The int id is sent as a decimal string under exhibitorId; for 42 the map holds "42".
        map.put("exhibitorId",""+exhibitorId);
        Network.remote().getExhibitorProductCover(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProductCover>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ProductCover productCover) {
                L.e("----------productCover:"+productCover.toString());
                if (productCover.getStatus()==200){
                    callback.onSuccess(productCover);
                }else {
                    callback.onFailed(productCover.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed before the callback runs, so it is logged even if
                // onFailed throws.
                e.printStackTrace();
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void delete(int id,final DataResultCallBack<StaticResult> callBack) {
        HashMap<String,String>map=new HashMap<>();
        // The product id travels under the productId key as a string, so 7 becomes "7".
        map.put("productId",""+id);
        Network.remote().deleteProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getProductCover, this handler passes the error to the callback
                        // without printing a stack trace.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
