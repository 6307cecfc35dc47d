/*
 * Declares the asynchronous fetch of one hall's details by int id.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;

public interface IHallDetailsModel extends IModel {

    void getHallDetails(int id, DataResultCallBack<HallDetailsResult> callBack);
}
