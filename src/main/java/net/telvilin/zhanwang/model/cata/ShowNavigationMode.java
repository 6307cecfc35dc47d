/*
 * Fetches the navigation pictures for one exhibitor picture id from the remote network service.
 * The request runs on the IO scheduler and returns on the Android main thread. It adds its
 * Disposable to the list exposed by getDisposables and routes the response to the callback by its
 * status code.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class ShowNavigationMode implements IShowNavigationMode {

    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * 获取指定指定的展商导览
     *
     * @param exhibitorPicId
     */
    @Override
    public void getNavigationPictures(int exhibitorPicId, final DataResultCallBack<NavigationPicture> callBack) {

        // The id is passed to the service as it is. Each call starts a separate request, so
        // repeated calls add more disposables to the list.
        Network.remote().navigationPictures(exhibitorPicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationPicture>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NavigationPicture picture) {
                        L.e("-----------NavigationPicture:" + picture.toString());
                        // Status 200 passes the whole picture result to onSuccess. Any other
                        // status sends only its message, and a stream error sends the exception
                        // message instead.
                        if (picture.getStatus() == 200) {
                            callBack.onSuccess(picture);
                        } else {
                            callBack.onFailed(picture.getMsg());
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
