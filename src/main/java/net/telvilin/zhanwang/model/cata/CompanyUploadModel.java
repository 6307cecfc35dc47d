/*
 * Searches merchants for an exhibition, sending exhibitionId and exposition as strings in one map
 * and reporting on the main thread. Status 200 goes to onSuccess, any other status goes to
 * onFailed with the response msg, and the subscription is stored in disposables.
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

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;
import net.telvilin.zhanwang.common.net.Network;

public class CompanyUploadModel implements ICompanyUploadModel {
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void searchMerchant(int exhibitionId, String exposition, final IModel.DataResultCallBack<SearchMerchant> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", exhibitionId + "");
        // String concatenation turns a null exposition into the text "null", so the request always
        // carries this key; exhibitionId 3 is sent as "3".
        params.put("exposition", exposition + "");

        Network.remote().searchMerchant(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchMerchant>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SearchMerchant searchMerchant) {
                if (searchMerchant.getStatus() == 200) {
                    callBack.onSuccess(searchMerchant);
                }else {
                    callBack.onFailed(searchMerchant.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Nothing is logged here; only the exception message reaches the caller, and it
                // may be null.
                callBack.onFailed(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
