/*
 * Declares model operations for a product screen: reading product coverage for an exhibitor and
 * deleting a product by id. Each operation reports its outcome asynchronously through a callback.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IProductFragmentModel extends IModel {
    /**
     * 获得产品覆盖面
     * @param exhibitorId
     * @param callBack
     */
    void getProductCover(int exhibitorId, DataResultCallBack<ProductCover> callBack);
    /**
     * 删除产品
     * @param id
     * @param callBack
     */
    void delete(int id, DataResultCallBack<StaticResult> callBack);
}
