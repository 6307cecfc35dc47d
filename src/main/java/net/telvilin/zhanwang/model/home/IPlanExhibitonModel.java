/*
 * Declares a plan exhibition list fetch that is parameterised by a PlanExhibitionRequest and
 * answered asynchronously through a callback.
 */
package net.telvilin.zhanwang.model.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PlanExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;

public interface IPlanExhibitonModel extends IModel {

    void getPlanExhibiton(PlanExhibitionRequest request, DataResultCallBack<PlanExhibitonResult> callBack);
}
