/*
 * Loads the user's score and hands it to the view. getScore takes no arguments, and the model's
 * callback delivers either a Score to getScoreSuccess or a String error to getScoreFaild.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.model.personal.IInvestModel;
import net.telvilin.zhanwang.model.personal.InvestModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IInvestView;

public class InvestPresent extends BasePresenter<IInvestModel, IInvestView> {
    InvestModel model = new InvestModel();

    public void getScore() {
        model.getScore(new IModel.DataResultCallBack<Score>() {
            @Override
            public void onSuccess(Score score) {
                getIView().getScoreSuccess(score);
            }

            @Override
            public void onFailed(Object o) {
                // The cast requires the model to deliver its failure as a String.
                getIView().getScoreFaild((String) o);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
