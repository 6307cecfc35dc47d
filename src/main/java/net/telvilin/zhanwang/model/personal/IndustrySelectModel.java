/*
 * Fetches the industry sort data on an IO thread and reports it to a DataResultCallBack on the
 * Android main thread. Status 200 counts as success; for any other status the server msg is passed
 * on. Each subscription's Disposable goes into a final list that getDisposables returns for
 * cancelling.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.IndustrySort;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class IndustrySelectModel implements IIndustrySelectModel {
    /**
     * The reference is final, so the list instance that getDisposables hands out stays the same
     * for the model's lifetime.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getIndustrySort(final DataResultCallBack<IndustrySort> dataResultCallBack) {
        Network.remote().getIndustrySort()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySort>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustrySort industrySort) {
                        L.e("------------------------IndustrySort:"+industrySort);
                        if (industrySort.getStatus() == 200) {
                            dataResultCallBack.onSuccess(industrySort);
                        } else {
                            dataResultCallBack.onFailed(industrySort.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures here pass the exception's own message, which is null for
                        // exceptions built without one.
                        dataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
