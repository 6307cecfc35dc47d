/*
 * Pairs a generic success or failure result callback with a list of RxJava disposables.
 */
package net.telvilin.zhanwang.common.app;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface IModel {
   interface DataResultCallBack<T>{
       void onSuccess(T data);
       void onFailed(Object object);
   }
    List<Disposable> getDisposables();

}
