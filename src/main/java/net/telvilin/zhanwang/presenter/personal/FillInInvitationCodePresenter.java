/*
 * Submits a phone number and a code through FillInInvitationCodeModel.recommendCode and reports
 * the StaticResult or the failure message to IFillInInvitationCodeView.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.FillInInvitationCodeModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IFillInInvitationCodeView;

public class FillInInvitationCodePresenter extends BasePresenter<FillInInvitationCodeModel, IFillInInvitationCodeView> {

    private final FillInInvitationCodeModel model = new FillInInvitationCodeModel();
    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * Neither phone nor code is checked here, so empty or null values reach the model as given. A
     * failure's payload is cast to String before it goes to recommendCodeFailed.
     */
    public void recommendCode(String phone, String code) {
        model.recommendCode(phone, code, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().recommendCodeSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().recommendCodeFailed((String) o);
            }
        });
    }
}
