/*
 * Contract for the enterprise-profile screens: reading and updating merchant data, and looking
 * merchants up from an OldMerchantRequest. It also covers managing merchant products, fetching an
 * AliyunOss token, loading service categories and the product list, and handling user cards. Every
 * method is asynchronous and reports back through a DataResultCallBack typed to its result. The
 * upload, update, delete and insert calls each answer with a StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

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

public interface IEnterpriseModel extends IModel {
    void getBaseMerchant(DataResultCallBack<EditMerchantResult> callBack);

    void uploadAuthenticationCompany(InsertUpdateRequest request, IModel.DataResultCallBack<StaticResult> callBack);

     /**
      * Takes the same OldMerchantRequest as getOldMerchant below, but yields an
      * EnterpriseFuzzyResult where that method yields a CompanyLicenseResult.
      */
     void merchantFuzzyResult(OldMerchantRequest request , DataResultCallBack<EnterpriseFuzzyResult> callBack);
    void getOldMerchant(OldMerchantRequest request , DataResultCallBack<CompanyLicenseResult> callBack);

    /**
     * Takes no request at all; the AliyunOss bean arrives through the callback parameter named
     * oss.
     */
    void getAliyunToken(DataResultCallBack<AliyunOss> oss);
    void updataMerchant(UpdateMerchantRequest merchantRequest , DataResultCallBack<StaticResult> callBack);

    /**
     * getMerchantProduct and deleteProduct have exactly the signatures declared in
     * IMerchantProductModel, so a class implementing both interfaces needs only one body for each.
     */
    void getMerchantProduct(DataResultCallBack<MerchantProductResult> callBack);

    void deleteProduct(DeleteProductRequest product,DataResultCallBack<StaticResult> callBack);

    //获取服务商和厂家类别
    void getServiceProvider(ServiceProviderRequest serviceProviderRequest,DataResultCallBack<ServiceClassifyResult> callBack);

    void getProductList(DataResultCallBack<ProductListResult> callBack);

    //获取名片
    void getUserCard(DataResultCallBack<UserCardResult> callBack);
    //　添加名片
    void insertUserCard(InsertCardRequest request,DataResultCallBack<StaticResult> callBack);
    //删除名片
    void deleteUserCard(int id,DataResultCallBack<StaticResult> callBack);
}
