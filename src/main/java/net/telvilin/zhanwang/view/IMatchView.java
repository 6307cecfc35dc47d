/*
 * Declares two callback pairs: a recommended exhibitor list arriving as an ExhibitorListBean, and
 * a like change reported as a StaticResult. Both failures carry only a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMatchView extends IView {

    void getRecommendEvhibitorSuccess(ExhibitorListBean result);
    void getRecommendEvhibitorFaild(String evg);

    void changeLikeSuccess(StaticResult resultBean);
    void changeLikeFaild(String evg);


}
