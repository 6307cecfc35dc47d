/*
 * Area list callback: getList receives the AreaResult, getListFaild the error message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

public interface IAreaView extends IView {
    void getList(AreaResult data);

    void getListFaild(String msg);
}
