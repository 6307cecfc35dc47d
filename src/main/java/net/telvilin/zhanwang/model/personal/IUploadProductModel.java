/*
 * Declares one call that sends an UploadProductRequest to insert a product and reports a
 * StaticResult through the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IUploadProductModel extends IModel {
    void insertProduct(UploadProductRequest request, DataResultCallBack<StaticResult> dataResultCallBack);
}
