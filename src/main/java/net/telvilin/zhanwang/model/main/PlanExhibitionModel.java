/*
 * Fetches exhibition plan pages, keyword search results, area lists and industry selections from
 * the remote API with RxJava. Each method builds a request, runs it on the IO scheduler, delivers
 * its result on the Android main thread, and adds its Disposable to the shared disposables list as
 * soon as it is subscribed. A response reaches the caller's onSuccess only when its status field
 * equals 200. Any other status passes the response's message to onFailed, and a stream error
 * passes the exception message to onFailed. getDisposables hands that same list to callers.
 */
package net.telvilin.zhanwang.model.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class PlanExhibitionModel implements IPlanExhibitionModel {
    /**
     * Collects the Disposable of each request this model starts; every Observer below adds to it
     * in onSubscribe, before any result is delivered.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        // Returns the field itself rather than a copy, so anything a caller does to it, such as
        // clearing it, changes this model's list.
        return disposables;
    }

    @Override
    public void getPlanExhibitionList(PageRequestBean pageRequestBean, final IModel.DataResultCallBack<PlanExhibitionBean> callBack) {

        // Passes pageRequestBean through as is, unlike search, which copies its page fields into a
        // string map.
        Network.remote().exhibitionPlan(pageRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanExhibitionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlanExhibitionBean bean) {
                        // Success is judged by the status field of the body: a response that
                        // reaches onNext with status 404, for example, goes to onFailed with its
                        // getMsg() text.
                        if (bean.getStatus()==200){
                            callBack.onSuccess(bean);
                        }else {
                            callBack.onFailed(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so the callback may receive a null
                        // failure message.
                        callBack.onFailed(e.getMessage());
                        e.printStackTrace();
                    }

                    // Nothing is signalled on completion; the callback hears only from onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void search(String keyword, PageRequestBean pageRequestBean, final DataResultCallBack<PlanExhibitionBean> callBack) {
        // Keyword and paging are sent as a string map; for pageNo 2 and pageSize 10 the map holds
        // "2" and "10" next to the name entry.
        HashMap<String,String>map=new HashMap<>();
        // A null keyword is stored as a null value, since HashMap accepts null values.
        map.put("name",keyword);
        map.put("pageNo",""+pageRequestBean.getPageNo());
        map.put("pageSize",""+pageRequestBean.getPageSize());
        Network.remote().planSearchResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanExhibitionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlanExhibitionBean bean) {
                        L.e("--------------PlanExhibitionBean:"+bean);
                        if (bean.getStatus()==200){
                            callBack.onSuccess(bean);
                        }else {
                            callBack.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getCountryList(AreaRequest areaRequest, final DataResultCallBack<AreaResult> callBack) {
        // Uses the same status-200 routing as the plan calls, but its error handler does not print
        // the stack trace.
        Network.remote().getAreaList(areaRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AreaResult result) {
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getIndustry(int id, final DataResultCallBack<IndustrySelectBean> callBack) {
        // The given id is forwarded directly to getMerchantByOneLevel, and the response is routed
        // on its status like the other calls.
        Network.remote().getMerchantByOneLevel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(IndustrySelectBean bean) {
                        if (bean.getStatus()==200){
                            callBack.onSuccess(bean);
                        }else {
                            callBack.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getIndustryLevel1(final DataResultCallBack<MerchantIndustryLevel> callBack) {
        // Sends a fixed argument of 1 instead of a caller-supplied id, so this method takes only
        // the callback.
        Network.remote().getMerchantLevel1(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantIndustryLevel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantIndustryLevel level) {
                        if (level.getStatus()==200){
                            callBack.onSuccess(level);
                        }else {
                            callBack.onFailed(level.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
