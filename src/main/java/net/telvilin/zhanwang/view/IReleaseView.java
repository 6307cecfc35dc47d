/*
 * Declares one callback pair: a MyReleaseBean on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;

public interface IReleaseView extends IView {
    void getMyReleaseSuccess(MyReleaseBean resultBean);
    void getMyReleaseFaild(String meg);
}
