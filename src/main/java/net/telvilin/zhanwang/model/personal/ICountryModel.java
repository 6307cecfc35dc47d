/*
 * Contract for fetching an AreaResult for the given AreaRequest, delivered asynchronously through
 * an IModel.DataResultCallBack.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

public interface ICountryModel extends IModel {
    void getCountryList(AreaRequest request, IModel.DataResultCallBack<AreaResult> callBack);
}
