/*
 * Declares one callback pair: a Score result on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.Score;

public interface IInvestView extends IView {
    void getScoreSuccess(Score result);
    void getScoreFaild(String evg);

}
