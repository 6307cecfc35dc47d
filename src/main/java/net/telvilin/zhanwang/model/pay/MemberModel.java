/*
 * Implements the member calls against the remote API with RxJava: each request is subscribed on
 * the IO scheduler, observed on the Android main thread, and its Disposable stored in the shared
 * list returned by getDisposables. memberToPay and renewToPay flatten a MemberRequest into a
 * string map, while getdifference forwards a caller-built RequestBody untouched. A response with
 * status 200 goes to onSuccess, and any other status sends its message to onFailed. Stream errors
 * report a fixed message string rather than the exception's own message.
 */
package net.telvilin.zhanwang.model.pay;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;

import okhttp3.RequestBody;

public class MemberModel implements IMemberModel {

    /**
     * Shared by all four requests; getDisposables returns this same list.
     */
    private List<Disposable> disposables = new ArrayList<>();


    @Override
    public void getMember(final DataResultCallBack<MemberBean> callBack) {
        // Takes no arguments, so the request carries nothing from the caller.
        Network.remote().getMember()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberBean bean) {
                        if (bean.getStatus()==200){
                            callBack.onSuccess(bean);
                        }else {
                            callBack.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in this request reaches the caller as the same fixed
                        // message; the Throwable itself is dropped without being logged.
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void memberToPay(final MemberRequest memberRequest, final DataResultCallBack<MemberPayBean> callBack) {
     HashMap<String,String>map=new HashMap<>();
     // String.valueOf turns each field into text, so a count of 3 puts "3" in the map.
     map.put("goodsId",String.valueOf(memberRequest.getGoodsId()));
     map.put("type",String.valueOf(memberRequest.getType()));
     map.put("count",String.valueOf(memberRequest.getCount()));
     Network.remote().payMember(map)
     .subscribeOn(Schedulers.io())
     .observeOn(AndroidSchedulers.mainThread())
     .subscribe(new Observer<MemberPayBean>() {
         @Override
         public void onSubscribe(Disposable d) {
        disposables.add(d);
         }

         @Override
         public void onNext(MemberPayBean bean) {
        if (bean.getStatus()==200){
            callBack.onSuccess(bean);
        }else {
            callBack.onFailed(bean.getMsg());
        }
         }

         @Override
         public void onError(Throwable e) {
             callBack.onFailed("网络异常");
         }

         @Override
         public void onComplete() {

         }
     });

    }

    @Override
    public void renewToPay(final MemberRequest memberRequest, final DataResultCallBack<MemberPayBean> callBack) {

        HashMap<String,String>map=new HashMap<>();
        // The goods id from the request is sent under the memeberId key here, while memberToPay
        // sends the same field under goodsId.
        map.put("memeberId",String.valueOf(memberRequest.getGoodsId()));
        map.put("type",String.valueOf(memberRequest.getType()));
        map.put("count",String.valueOf(memberRequest.getCount()));
        Network.remote().renewMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberPayBean bean) {
                        if (bean.getStatus()==200){
                            callBack.onSuccess(bean);
                        }else {
                            callBack.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getdifference(RequestBody requestBody, final DataResultCallBack<StaticResult> callBack) {
       // The body goes out exactly as the caller built it; this method adds no fields.
       Network.remote().getdifference(requestBody)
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
               callBack.onFailed("网络异常");
           }

           @Override
           public void onComplete() {

           }
       });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy.
        return disposables;
    }
}
