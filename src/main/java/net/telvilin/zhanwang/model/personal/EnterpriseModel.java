/*
 * Groups the merchant-side remote calls: product lists, the Aliyun storage token, company
 * authentication upload, merchant lookup and fuzzy search, the base merchant record and its
 * update, user cards and the service-provider list. Every request is subscribed on the io
 * scheduler and observed on the Android main thread, so all callbacks run on the UI thread. Each
 * observer treats status 200 as success and reports any other status, and any thrown error,
 * through onFailed. Most observers store their Disposable in one shared list that getDisposables
 * returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.InsertCardRequest;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.OldMerchantRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.request.UpdateMerchantRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class EnterpriseModel implements IEnterpriseModel {
    /**
     * Appended to by the request observers and never cleared inside this class; a finished
     * request's Disposable stays in the list.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getProductList(final IModel.DataResultCallBack<ProductListResult> callBack) {
        // Takes no request object. With status 200 the whole ProductListResult goes to onSuccess;
        // with another status, such as 500, the server's msg goes to onFailed.
        Network.remote().getProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before the response arrives, so disposing it can stop the call
                        // while it is in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProductListResult productListResult) {
                        if (productListResult.getStatus() == 200) {
                            callBack.onSuccess(productListResult);
                        } else callBack.onFailed(productListResult.getMsg());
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
    public void getMerchantProduct(final IModel.DataResultCallBack<MerchantProductResult> callBack) {
        // Same shape as getProductList, but it calls the merchant-product endpoint and returns its
        // own result type; both calls share the disposable list.
        Network.remote().getMerchantProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProductResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MerchantProductResult merchantProductResult) {
                        if (merchantProductResult.getStatus() == 200) {
                            callBack.onSuccess(merchantProductResult);
                        } else callBack.onFailed(merchantProductResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is forwarded as the failure text; an exception
                        // created without a message passes null.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAliyunToken(final IModel.DataResultCallBack<AliyunOss> callBack) {
        // The token arrives as an AliyunOss bean. Only its status is read here, and the whole bean
        // is handed to onSuccess.
        Network.remote().getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AliyunOss auth) {
                        if (auth.getStatus() == 200) {
                            callBack.onSuccess(auth);
                        } else {
                            // A non-200 status always reports this fixed text, which means the
                            // token could not be obtained, and ignores any msg the server sent.
                            callBack.onFailed("获取token失败");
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
    public void uploadAuthenticationCompany(InsertUpdateRequest request, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The authentication data travels inside the InsertUpdateRequest unchanged. The reply is a
        // StaticResult whose status alone decides the branch.
        Network.remote().uploadAuthenticationCompany(request)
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
                        // The full stack trace stays in the log, while the callback receives only
                        // the message text.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOldMerchant(OldMerchantRequest oldMerchantRequest, final IModel.DataResultCallBack<CompanyLicenseResult> callBack) {
        // Takes the same OldMerchantRequest type as merchantFuzzyResult, but returns a
        // CompanyLicenseResult, the type BusinessTypeModel's license request also returns.
        Network.remote().getOldMerchant(oldMerchantRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyLicenseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CompanyLicenseResult oldMerchant) {
                        // Only status 200 passes. Unlike the license request in BusinessTypeModel,
                        // a 201 here goes to onFailed.
                        if (oldMerchant.getStatus() == 200) {
                            callBack.onSuccess(oldMerchant);
                        } else {
                            callBack.onFailed(oldMerchant.getMsg());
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
    public void deleteProduct(DeleteProductRequest productIds, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The ids to delete travel inside the DeleteProductRequest, and one status covers the
        // whole request, so the callback is told only whether the call as a whole succeeded.
        Network.remote().deleteProduct(productIds)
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
                        e.printStackTrace();
                        // Printed and forwarded, so a failed delete reaches the caller through
                        // onFailed like a rejected one.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBaseMerchant(final IModel.DataResultCallBack<EditMerchantResult> callBack) {

        // Loads the base merchant record as an EditMerchantResult. Nothing in this method links it
        // to updataMerchant; any pairing of the two is up to the caller.
        Network.remote().getBaseMerchant()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditMerchantResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EditMerchantResult editMerchantResult) {
                        if (editMerchantResult.getStatus() == 200) {
                            callBack.onSuccess(editMerchantResult);
                        } else {
                            // The server's msg is passed through as the failure text, so what the
                            // user sees depends on the server's wording.
                            callBack.onFailed(editMerchantResult.getMsg());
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

    @Override
    public void updataMerchant(UpdateMerchantRequest updateMerchantRequest, final IModel.DataResultCallBack<StaticResult> callBack) {
        // Overrides the interface method, so its name must keep matching the declaration in
        // IEnterpriseModel. The request bean is passed to the network call unchanged.
        Network.remote().updateMerchat(updateMerchantRequest)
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
                            // A non-200 status sends the server's msg to onFailed; onSuccess
                            // receives the StaticResult only for status 200.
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


    @Override
    public void getUserCard(final IModel.DataResultCallBack<UserCardResult> callBack) {
        // Takes no parameters. With status 200 the whole UserCardResult goes to onSuccess,
        // otherwise its msg goes to onFailed.
        Network.remote().getUserCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCardResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserCardResult userCardResult) {
                        if (userCardResult.getStatus() == 200) {
                            callBack.onSuccess(userCardResult);
                        } else {
                            callBack.onFailed(userCardResult.getMsg());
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

    @Override
    public void insertUserCard(InsertCardRequest insertCardRequest, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The card to add is described entirely by the InsertCardRequest. The reply signals the
        // outcome only through its status and msg.
        Network.remote().insertUserCard(insertCardRequest)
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
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteUserCard(int cardId, final IModel.DataResultCallBack<StaticResult> callBack) {
        // The card id is passed straight to the network call. No range or existence check is made
        // here, so a rejected id shows up only as a non-200 status that reaches onFailed.
        Network.remote().deleteUserCard(cardId)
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
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void merchantFuzzyResult(OldMerchantRequest request, final IModel.DataResultCallBack<EnterpriseFuzzyResult> callback) {
        // Takes the same OldMerchantRequest type as getOldMerchant, but calls a different endpoint
        // and yields an EnterpriseFuzzyResult. The callback parameter here is named callback, not
        // callBack.
        Network.remote().merchantFuzzyResult(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnterpriseFuzzyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EnterpriseFuzzyResult enterpriseFuzzyResult) {
                        if (enterpriseFuzzyResult.getStatus() == 200) {
                            callback.onSuccess(enterpriseFuzzyResult);
                        } else callback.onFailed(enterpriseFuzzyResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getServiceProvider(ServiceProviderRequest request, final IModel.DataResultCallBack<ServiceClassifyResult> callBack) {
        // Sends the ServiceProviderRequest unchanged and delivers a ServiceClassifyResult.
        Network.remote().getServiceProviderList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceClassifyResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ServiceClassifyResult serviceClassifyResult) {
                        // The if and else bodies have no braces, so each branch holds a single
                        // call; adding a second statement to either branch needs braces.
                        if (serviceClassifyResult.getStatus() == 200)
                            callBack.onSuccess(serviceClassifyResult);
                        else
                            callBack.onFailed(serviceClassifyResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the exception's toString, which includes its class name, then
                        // forwards only getMessage to the callback.
                        L.e("-----------" + e.toString());
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public List<Disposable> getDisposables() {
        // Returns the live list, not a copy; disposing its entries stops any request still in
        // flight.
        return disposables;
    }
}
