/*
 * Declares one call that loads the releases for the given member_id and passes them to a
 * MyReleaseBean callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;

public interface IReleaseModel extends IModel {
    void getMyRelease(long member_id, DataResultCallBack<MyReleaseBean> dataResultCallBack);
}
