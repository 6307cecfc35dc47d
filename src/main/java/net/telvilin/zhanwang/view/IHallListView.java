/*
 * Hall list callback; failure passes no message, only the event itself.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.HallListResult;

public interface IHallListView extends IView {
    void getHallListSuccess(HallListResult result);

    void getHallListFaild();
}
