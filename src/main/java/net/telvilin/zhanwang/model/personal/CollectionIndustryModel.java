/*
 * Fetches one page of collected industries for one exhibition. It flattens the page bean and the
 * exhibition id into a string map for the remote call, which runs on the io scheduler. On the main
 * thread the observer registers its Disposable in the shared list and logs the result. It then
 * sends status 200 to onSuccess and other statuses or thrown errors to onFailed.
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
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

/**
 * 收藏行业模块 Model 层实现
 */

public class CollectionIndustryModel implements ICollectionIndustryModel {

    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void getCollectionIndesuty(PageRequestBean bean, int exhibitionId, final IModel.DataResultCallBack<CollectionIndustryList> callBack) {
        // Every value is converted to its string form by concatenation. For example, exhibitionId
        // 12, page number 1 and page size 20 become the strings "12", "1" and "20" under the keys
        // exhibitionId, pageNo and pageSize.
        HashMap<String, String> map = new HashMap<>();
        map.put("exhibitionId", exhibitionId + "");
        map.put("pageNo", bean.getPageNo() + "");
        map.put("pageSize", bean.getPageSize() + "");
        // These three map entries are all this method passes to the remote call; the
        // PageRequestBean itself is not sent.
        Network.remote().collectionIndustryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionIndustryList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CollectionIndustryList list) {
                        // The list is logged before the status check, so failed pages appear in
                        // the log too.
                        L.e("-------------------CollectionIndustryList:" + list);
                        if (list.getStatus() == 200) {
                            callBack.onSuccess(list);
                        } else {
                            callBack.onFailed(list.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace is printed and the exception message is passed on, so
                        // network failures also reach the caller through onFailed.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
