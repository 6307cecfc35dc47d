/*
 * Adds a business-card update call on top of ContactModel. The given ContactRequest objects are
 * serialized one by one with AppClient's Gson instance and joined by hand into a JSON array body.
 * That body is posted through Network.remote() on the RxJava IO scheduler, with the result
 * delivered on the Android main thread. The subscription is recorded in the disposables list
 * inherited from ContactModel, and a status-200 check decides between onSuccess and onFailed.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ContactRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExhibitorUploadModel extends ContactModel {

    /**
     * 名片更新
     *
     * @param requests
     * @param dataResultCallBack
     */
    public void exhibitorCardUpdate(List<ContactRequest> requests, final DataResultCallBack<StaticResult> dataResultCallBack) {
        final StringBuilder stringBuilder = new StringBuilder();
        // requests must not be null, because size() is called on it. An empty list skips the loop
        // and sends "[]".
        int size = requests.size();
        stringBuilder.append("[");
        for (int i = 0; i < size; i++) {
            ContactRequest contactRequest = requests.get(i);
            String json = AppClient.mGson.toJson(contactRequest, ContactRequest.class);
            // The comma follows every element except the last, so three requests yield [a,b,c]
            // with no trailing comma.
            if (i != size - 1) {
                stringBuilder.append(json);
                stringBuilder.append(",");
            } else {
                stringBuilder.append(json);
            }
        }
        stringBuilder.append("]");
        L.e("--------------------------request:" + stringBuilder.toString());
        // The whole array is sent in one request body declared as UTF-8 JSON, so one response
        // covers every card in the list.
        RequestBody toBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringBuilder.toString());
        Network.remote().exhibitorCardUpdate(toBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // disposables is inherited rather than declared here, so this request
                        // shares its list with ContactModel's own calls.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("--------------------------result:" + staticResult);
                        // Status 200 reports success for the whole batch; any other status passes
                        // only the server's message.
                        if (staticResult.getStatus() == 200) {
                            dataResultCallBack.onSuccess(staticResult);
                        } else {
                            dataResultCallBack.onFailed(staticResult.getMsg());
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
}
