/*
 * Lists the user's orders page by page and creates an order for a goods item through the remote
 * API. Parameters are packed into string-valued HashMaps before the call. Results come back on the
 * Android main thread after the work runs on the RxJava io scheduler. Each subscription's
 * Disposable is appended to the list exposed by getDisposables, which holds one entry per request
 * made.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MyOrderModel implements IMyOrderModel {

    /**
     * Holds every Disposable created by this instance's requests. Nothing in this class clears it.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Each int is turned into its decimal string before going into the map. For example, payStatus
     * 1, pageNo 2 and pageSize 10 become {"payStatus":"1","pageNo":"2","pageSize":"10"}.
     */
    @Override
    public void getOrderList(int payStatus, int pageNo, int pageSize, IModel.DataResultCallBack<OrderList> dataResultCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payStatus",""+payStatus);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        Network.remote().getOrderList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(OrderList orderList) {
                // payStatus can be read inside the anonymous Observer because the parameter is
                // effectively final. Logging it tells apart responses from lists requested with
                // different statuses.
                L.e(payStatus+"-----------------OrderList："+orderList.toString());
                // Only status 200 is a success. Other statuses pass the server's msg to onFailed.
                if (orderList.getStatus()==200) {
                    dataResultCallBack.onSuccess(orderList);
                } else {
                    dataResultCallBack.onFailed(orderList.getMsg());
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
     * goodsId becomes a string in the map, and type is fixed to "1", so callers cannot send
     * another type through this method.
     */
    @Override
    public void crateOrder(int goodsId, IModel.DataResultCallBack<OrderInfo> dataResultCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId",""+goodsId);
        map.put("type","1");
        Network.remote().createOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                L.e("-------------------------------OrderInfo:"+orderInfo);
                if (orderInfo.getStatus()==200) {
                    dataResultCallBack.onSuccess(orderInfo);
                } else {
                    dataResultCallBack.onFailed(orderInfo.getMsg());
                }
            }

            // Errors before any response print their stack trace and hand the exception message,
            // possibly null, to onFailed.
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

}
