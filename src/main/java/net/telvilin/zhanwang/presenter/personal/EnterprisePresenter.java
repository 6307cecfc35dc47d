/*
 * Front for merchant and enterprise operations. Each public method makes one asynchronous call on
 * a single EnterpriseModel and hands the outcome to IEnterpriseView through a paired success and
 * failure method. Requests go to the model unchanged and results go to the view as returned.
 * Failures arrive as an Object that is cast to String before delivery. Two methods carry extra
 * values that the model never sees, the image path in getAliToken and the list position in
 * deleteProduct, and return them alongside the result. Nothing here stores results or orders the
 * calls.
 */
package net.telvilin.zhanwang.presenter.personal;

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
import net.telvilin.zhanwang.model.personal.EnterpriseModel;
import net.telvilin.zhanwang.model.personal.IEnterpriseModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IEnterpriseView;

public class EnterprisePresenter extends BasePresenter<IEnterpriseModel, IEnterpriseView> {

    /**
     * The field has the concrete type, so methods such as merchantFuzzyResult and getAliyunToken
     * are reached without going through the IEnterpriseModel type parameter. getIModel returns
     * this same instance.
     */
    private EnterpriseModel model = new EnterpriseModel();
    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * Every onFailed in this class casts its payload to String, so a model that reports failure
     * with any other type raises ClassCastException inside the callback instead of reaching the
     * view.
     */
    public void  getMerchantProduct(){
        model.getMerchantProduct(new IModel.DataResultCallBack<MerchantProductResult>() {
            @Override
            public void onSuccess(MerchantProductResult result) {
                getIView().getMerchantProductSuccess(result);

            }

            @Override
            public void onFailed(Object o) {

                getIView().getMerchantProductFaild((String) o);
            }
        });
    }

    public void getProductList() {
        model.getProductList(new IModel.DataResultCallBack<ProductListResult>() {
            @Override
            public void onSuccess(ProductListResult result) {
                getIView().getProductSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getProductFaild((String) o);
            }
        });
    }

    /**
     * A found merchant arrives as CompanyLicenseResult, the same result type that
     * BusinessTypePresenter loads for the company license.
     */
    public void getOldMerchant(OldMerchantRequest request) {
        model.getOldMerchant(request, new IModel.DataResultCallBack<CompanyLicenseResult>() {
            @Override
            public void onSuccess(CompanyLicenseResult result) {
                getIView().getOldMerchantSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getOldMerchantFaild((String) o);
            }
        });

    }


    /**
     * The method name and the model call differ: this calls merchantFuzzyResult with the same
     * OldMerchantRequest type that getOldMerchant uses, and delivers an EnterpriseFuzzyResult to
     * getFuzzySuccess.
     */
    public void getIndustryFuzzy(OldMerchantRequest request){
        model.merchantFuzzyResult(request, new IModel.DataResultCallBack<EnterpriseFuzzyResult>() {
            @Override
            public void onSuccess(EnterpriseFuzzyResult result) {
                getIView().getFuzzySuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getFuzzyFaild((String) o);
            }
        });
    }

    public void getServiceProvider(ServiceProviderRequest request) {
        model.getServiceProvider(request, new IModel.DataResultCallBack<ServiceClassifyResult>() {
            @Override
            public void onSuccess(ServiceClassifyResult result) {
                getIView().getServiceProviderSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getServiceProviderFaild((String) o);
            }
        });
    }

    /**
     * imgPath is not sent to the model. The callback captures it, so getAliTokenSuccess receives
     * the AliyunOss token together with the path it was requested for, and the view can pair each
     * token with its image.
     */
    public void getAliToken(String imgPath) {

        model.getAliyunToken(new IModel.DataResultCallBack<AliyunOss>() {
            @Override
            public void onSuccess(AliyunOss aliyunOss) {
                getIView().getAliTokenSuccess(aliyunOss,imgPath);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getAliTokenFaild((String) o);

            }
        });
    }

    /**
     * On success only the message of the StaticResult reaches the view, through result.getMsg(),
     * and the rest of the result is dropped.
     */
    public void uploadAuthenticationCompany(InsertUpdateRequest request) {
        model.uploadAuthenticationCompany(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().uploadAuthenticationCompanySuccess(result.getMsg());
            }

            @Override
            public void onFailed(Object o) {
                getIView().uploadAuthenticationCompanyFaild((String) o);
            }
        });
    }


    /**
     * position is captured by the callback and is not sent to the model. It comes back unchanged
     * with the result: deleting the row at position 3 yields deleteProductSuccess(result, 3), so
     * the view can tell which row the result belongs to.
     */
    public void deleteProduct(DeleteProductRequest request, final int position) {
        model.deleteProduct(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().deleteProductSuccess(result,position);
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteProductFaild((String) o);
            }
        });
    }


    /**
     * Takes no request, so whatever identifies the merchant is left to the model.
     */
    public void getBaseMerchant() {
        model.getBaseMerchant(new IModel.DataResultCallBack<EditMerchantResult>() {
            @Override
            public void onSuccess(EditMerchantResult result) {
                getIView().getBaseMerchantSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getBaseMerchantFaild((String) o);
            }
        });
    }


    /**
     * The full StaticResult reaches updataMerchantSuccess, unlike uploadAuthenticationCompany,
     * which passes on only its message.
     */
    public void updataMerchant(UpdateMerchantRequest request){
        model.updataMerchant(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().updataMerchantSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().updataMerchantFaild((String) o);
            }
        });
    }


    /**
     * getUserCard, insertUserCard and deleteUserCard form one group. This class does not reload
     * the card list after an insert or a delete, so any refresh is left to the view.
     */
    public void getUserCard(){
        model.getUserCard(new IModel.DataResultCallBack<UserCardResult>() {
            @Override
            public void onSuccess(UserCardResult result) {
                getIView().getUserCardSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getUserCardFaild((String) o);
            }
        });
    }


    public void insertUserCard(InsertCardRequest request){
        model.insertUserCard(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().insertUserCardSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().insertUserCardFaild((String) o);
            }
        });
    }


    /**
     * The id goes to the model as given. The success callback does not return it, so the view
     * receives only the StaticResult.
     */
    public void deleteUserCard(int id){
        model.deleteUserCard(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().deleteUserCardSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteUserCardFaild((String) o);
            }
        });
    }
}
