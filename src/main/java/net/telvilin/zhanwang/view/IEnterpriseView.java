/*
 * Callback contract for the enterprise editing screen. Each operation has a success/failure pair:
 * Aliyun OSS token, company authentication upload, product and merchant product lists, base and
 * old merchant data, merchant update, fuzzy search, user cards and service provider classes. Most
 * successes carry a typed result and every failure carries a message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;

public interface IEnterpriseView extends IView {
    /**
     * The token is delivered together with the file path it was requested for, so the implementor
     * knows which local file to upload.
     */
    void getAliTokenSuccess(AliyunOss aliyunOss, String filePath);

    void getAliTokenFaild(String msg);

    /**
     * The upload result arrives as a plain String rather than a result bean.
     */
    void uploadAuthenticationCompanySuccess(String result);

    void uploadAuthenticationCompanyFaild(String msg);

    void getProductSuccess(ProductListResult result);

    void getProductFaild(String msg);

    void getBaseMerchantSuccess(EditMerchantResult result);

    void getBaseMerchantFaild(String msg);

    void getMerchantProductSuccess(MerchantProductResult result);

    void getMerchantProductFaild(String msg);

    void updataMerchantSuccess(StaticResult result);

    void updataMerchantFaild(String msg);

    void getFuzzySuccess(EnterpriseFuzzyResult result);

    void getFuzzyFaild(String msg);

    void getUserCardSuccess(UserCardResult result);

    void getUserCardFaild(String msg);

    void getOldMerchantSuccess(CompanyLicenseResult result);

    void getOldMerchantFaild(String msg);

    void getServiceProviderSuccess(ServiceClassifyResult result);

    void getServiceProviderFaild(String msg);

    /**
     * The list position travels with the result so the implementor can identify which item was
     * deleted.
     */
    void deleteProductSuccess(StaticResult result, int position);

    void deleteProductFaild(String msg);

    void deleteUserCardSuccess(StaticResult result);

    void deleteUserCardFaild(String msg);

    void insertUserCardSuccess(StaticResult result);

    void insertUserCardFaild(String msg);
}
