/*
 * Declares one callback pair. Success receives a List of the nested PlanExhibitonResult.Result
 * type rather than the outer object, and failure takes no arguments.
 */
package net.telvilin.zhanwang.view;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;

public interface IPlanExhibitonListView extends IView {

    void getPlanExhibitonSuccess(List<PlanExhibitonResult.Result> result);
    void getPlanExhibitonFaild();

}
