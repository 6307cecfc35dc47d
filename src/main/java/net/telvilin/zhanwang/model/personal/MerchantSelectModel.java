/*
 * Updates a merchant's own industry, updates or adds intended industries, updates the followed
 * exhibition industries, and loads the user's core record, each through one Network.remote() call.
 * Requests run on the io scheduler and report back on the Android main thread, and each one stores
 * its Disposable in the shared disposables list. A body with status 200 reaches onSuccess. Other
 * statuses report their msg to onFailed, and transport errors report the throwable's message.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class MerchantSelectModel implements IMerchantSelectModel {


    /**
     * Every request appends its Disposable here, and getDisposables returns this same list.
     */
    List<Disposable> disposables = new ArrayList<>();

    /**
     * 更新商家行业
     *
     * @param request  修改信息请求参数
     * @param callBack 回调（修改成功回调success状态，失败则回调failed状态）
     */
    @Override
    public void upDateMerchantIndustry(MerchantIndustryRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // This overload takes a MerchantIndustryRequest. Java picks between it and the
        // LikeIndustryRequest version below by the argument's declared type, and each forwards its
        // request to the remote overload for that type.
        Network.remote().upDateMerchantIndustry(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    // Registers the Disposable before any result can arrive.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Status 200 selects onSuccess, while status 403, for example, sends the
                        // body's msg to onFailed.
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
                        }
                    }

                    // The callback is reached through onNext, or through onFailed when the request
                    // itself fails.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新商家意向行业的接口
     *
     * @param request  修改信息请求参数
     * @param callBack 回调（修改成功回调success状态，失败则回调failed状态）
     */
    @Override
    public void upDateMerchantIndustry(LikeIndustryRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Has the same name as the method above but is chosen for a LikeIndustryRequest, so a
        // caller holding that type reaches this version. The response handling is identical.
        Network.remote().upDateMerchantIndustry(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * 添加意向行业的接口
     *
     * @param request  添加信息请求参数
     * @param callBack 回调（添加成功回调success状态，失败则回调failed状态）
     */
    @Override
    public void insertUpDateIndustry(LikeIndustryRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Adds intended industries from the LikeIndustryRequest through insertUpDateIndustry, and
        // success is judged only by the StaticResult status.
        Network.remote().insertUpDateIndustry(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * 更新关注的展会行业接口
     *
     * @param request  更新信息请求参数
     * @param callBack 回调（修改成功回调success状态，失败则回调failed状态）
     */
    @Override
    public void upDateExhibitionViewIndustry(LikeIndustryRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Reuses LikeIndustryRequest for the followed exhibition industries but sends it to a
        // different endpoint, upDateExhibitionViewIndustry.
        Network.remote().upDateExhibitionViewIndustry(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            callBack.onSuccess(staticResult);
                        } else {
                            callBack.onFailed(staticResult.getMsg());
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

    /**
     * 获取用户信息
     */
    @Override
    public void gerUserCore(final IModel.DataResultCallBack<User> callBack) {
        // Loads the User record through the remote getUserCore call, and a User with status 200
        // goes to onSuccess.
        Network.remote().getUserCore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(User user) {
                        // The User is logged through L before the status check, so successful and
                        // failed bodies both reach the log. The concatenation calls the User's
                        // toString.
                        L.e("------------------User:" + user);
                        if (user.getStatus() == 200) {
                            callBack.onSuccess(user);
                        } else {
                            callBack.onFailed(user.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is printed and passed to the callback.
                        e.printStackTrace();
                        // Throwable.getMessage can return null, so onFailed may receive null here.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the live list, so the caller's disposal reaches every request started here.
     */
    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }
}
