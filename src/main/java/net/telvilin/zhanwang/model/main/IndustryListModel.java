/*
 * Performs four exhibitor requests through Network.remote(). The list fetch and the collection
 * call forward the caller's parameter map unchanged. The fuzzy lookup and the paged search build
 * their maps from an exhibition id, a keyword and, for the search, a page. Every request runs on
 * the io scheduler and reports on the Android main thread. A body with status 200 goes to
 * onSuccess, any other status goes to onFailed with the body message, and a stream error goes to
 * onFailed with the exception message. All subscriptions are collected in one list exposed through
 * getDisposables.
 */
package net.telvilin.zhanwang.model.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class IndustryListModel implements IIndustryListModel {
    /**
     * One Disposable is added per request from onSubscribe, and none is removed in this class.
     * final only fixes the reference; the contents still change.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    /**
     * Hands out the field itself, so clearing or disposing through the returned list acts on this
     * model's state.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Sends the map to exhibitorList exactly as given. This method adds no keys, so the caller
     * must supply every parameter the endpoint needs.
     */
    @Override
    public void getIndustryList(HashMap<String,String>map, DataResultCallBack<ExhibitorVoList> callBack) {
        Network.remote().exhibitorList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorVoList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorVoList list) {
                        L.e("----ExhibitorVoList--------------"+list.toString());
                        // Status 200 is the only success value. The whole list is logged before
                        // this check, so failures are logged too.
                        if (list.getStatus() == 200){
                            callBack.onSuccess(list);
                        }else {
                            callBack.onFailed(list.getMsg());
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

    /**
     * Forwards params to exhibitorCollection unchanged. The StaticResult is judged only by its
     * status, and nothing is logged on success.
     */
    @Override
    public void collection(HashMap<String, String> params, DataResultCallBack<StaticResult> callBack) {
        Network.remote().exhibitorCollection(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200){
                            callBack.onSuccess(staticResult);
                        }else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * Builds the same map as FuzzyModel.exhibitorFuzzyResult: keyworld becomes merchantName and
     * the id is turned into text. So id 7 with "abc" yields {merchantName=abc, exhibitionId=7},
     * which is logged as JSON before sending.
     */
    @Override
    public void exhibitorFuzzyResult(int exhibitionId, String keyworld, DataResultCallBack<ExhibitorFuzzyResult> callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("merchantName",keyworld);
        params.put("exhibitionId",String.valueOf(exhibitionId));
        L.e("------------------exhibitorFuzzyResult:"+ AppClient.mGson.toJson( params));
        Network.remote().exhibitorFuzzyResult(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorFuzzyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorFuzzyResult exhibitorFuzzyResult) {
                        L.e("-----------------exhibitorFuzzyResult:"+exhibitorFuzzyResult);
                        if (exhibitorFuzzyResult.getStatus() == 200){
                            callBack.onSuccess(exhibitorFuzzyResult);
                        }else {
                            callBack.onFailed(exhibitorFuzzyResult.getMsg());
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

    /**
     * Builds four string parameters by concatenating with an empty string. For example,
     * exhibitionId 3, keyworld "tea", page 2 and size 20 give {exhibitionId=3, merchantName=tea,
     * pageNo=2, pageSize=20}. The bean is read before the request, so a null pageRequestBean
     * throws at once and no request starts.
     */
    @Override
    public void exhibitorFuzzy(int exhibitionId, String keyworld, PageRequestBean pageRequestBean, DataResultCallBack<ExhibitorVoList> callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("exhibitionId",""+exhibitionId);
        params.put("merchantName",keyworld);
        params.put("pageNo",""+pageRequestBean.getPageNo());
        params.put("pageSize",""+pageRequestBean.getPageSize());
        // Uses a different endpoint from exhibitorFuzzyResult and yields an ExhibitorVoList, the
        // same type getIndustryList delivers.
        Network.remote().exhibitorSearchResult(params) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorVoList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorVoList exhibitorVoList) {
                        L.e("-------------------exhibitorVoList:"+exhibitorVoList);
                        if (exhibitorVoList.getStatus() == 200){
                            callBack.onSuccess(exhibitorVoList);
                        }else {
                            callBack.onFailed(exhibitorVoList.getMsg());
                        }
                    }

                    // The exception message can be null; it is passed on unchanged.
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
