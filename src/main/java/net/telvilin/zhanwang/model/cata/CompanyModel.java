/*
 * Fetches one company profile, sending the merchant id as the merchantId string in a map, running
 * the call on an IO thread and answering on the main thread. The response is logged, then passed
 * to onSuccess when its status is 200 or to onFailed with its msg otherwise. Each subscription is
 * kept in disposables for getDisposables.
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
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class CompanyModel implements ICompanyModel {
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void companyProfile(int merchantId, final IModel.DataResultCallBack<CompanyProfile> callBack) {
        Map<String, String> params= new HashMap<>();
        // merchantId 42 is sent as "42", under the same key that CataDetailsModel.getCataDetails
        // uses.
        params.put("merchantId", merchantId + "");
        Network.remote().getCompanyProfile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CompanyProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CompanyProfile profile) {
                // Logs every profile before the status check, failed or not.
                L.e( "-------------companyProfile"+profile.toString());
                if (profile.getStatus() == 200) {
                    callBack.onSuccess(profile);
                }else {
                    callBack.onFailed(profile.getMsg());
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
