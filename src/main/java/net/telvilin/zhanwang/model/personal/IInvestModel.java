/*
 * Contract for reading the Score result, with no input besides the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.Score;

public interface IInvestModel extends IModel {
    void getScore(IModel.DataResultCallBack<Score> scoreDataResultCallBack);
}
