/*
 * Declares two callback pairs: plan details arriving as a PlanDetailsBean and a plan load arriving
 * as a PlanExhibitionBean. Each failure takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;

public interface IPlanDetailsView extends IView {

    void getPlanDetailsSuccess(PlanDetailsBean resultBean);
    void getPlanDetailsFaild(String meg);

    void PlanLoadSuccess(PlanExhibitionBean resultBean);
    void PlanLoadFaild(String meg);

}
