/*
 * Declares a hall plan fetch by int id, with the result arriving through the callback.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;

public interface IHallModel extends IModel {

    void getHallList(int id, DataResultCallBack<HallPlanResult> callBack);
}
