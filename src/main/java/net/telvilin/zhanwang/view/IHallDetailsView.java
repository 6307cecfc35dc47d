/*
 * Hall details callback; failure passes no message, only the event itself.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;

public interface IHallDetailsView extends IView {
    void getHallDetailsSuccess(HallDetailsResult result);

    void getHallDetailsFaild();
}
