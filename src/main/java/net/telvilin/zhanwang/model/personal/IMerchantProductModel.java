/*
 * Contract for the merchant product screen: list products, delete one with a DeleteProductRequest,
 * get an AliyunOss token, and insert a product from a MerchantProductRequest. The first two
 * methods match IEnterpriseModel's signatures exactly.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantProductRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMerchantProductModel extends IModel {
    void getMerchantProduct(IModel.DataResultCallBack<MerchantProductResult> callBack);

    void deleteProduct(DeleteProductRequest product, DataResultCallBack<StaticResult> callBack);

    void getAliyunToken(IModel.DataResultCallBack<AliyunOss> oss);

    void insertMerchantProduct(MerchantProductRequest productRequest, IModel.DataResultCallBack<StaticResult> callback);
}
