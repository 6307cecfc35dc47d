/*
 * Declares a hall list fetch driven by a HallListRequest and answered through a
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.HallListRequest;
import net.telvilin.zhanwang.common.bean.result.HallListResult;

public interface IHallListModel extends IModel {

    void getHallList(HallListRequest request, DataResultCallBack<HallListResult> callBack);
}
