/*
 * Hall plan callback: a HallPlanResult on success, a message on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;

public interface IHallPlanView extends IView {
    void getHallPlanSuccess(HallPlanResult result);

    void getHallPlanFaild(String msg);
}
