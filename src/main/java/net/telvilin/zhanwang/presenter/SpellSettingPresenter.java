/*
 * Forwards three operations on a spell record from the view to SpellSettingModel: set as top,
 * delete, and update status. Each asynchronous result goes back to the matching success or failure
 * method of the view. Every call sends a SpellTopRequest and receives a StaticResult. The
 * presenter keeps no state besides the model, and the view is fetched through getIView() only when
 * a callback fires.
 */
package net.telvilin.zhanwang.presenter;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.ISpellSettingModel;
import net.telvilin.zhanwang.model.personal.SpellSettingModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISpellSettingView;

public class SpellSettingPresenter extends BasePresenter<ISpellSettingModel,
        ISpellSettingView> {


    /**
     * This presenter owns a single model instance, and getIModel returns it so the base class
     * works with the same object that performs the requests.
     */
    private SpellSettingModel model = new SpellSettingModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    public void setSpellTop(SpellTopRequest topRequest) {
        // On failure the payload is cast to String before it reaches the view, so the model is
        // expected to report errors as text here.
        model.setSpellTop(topRequest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().setSpellTopSuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().setSpellTopFaild((String) errorMsg);
            }
        });
    }

    public void deleteSpell(SpellTopRequest topRequest) {
        model.deleteSpell(topRequest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().deleteSpellSuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().deleteSpellFaild((String) errorMsg);
            }
        });
    }

    public void updateSpellStatus(SpellTopRequest spellRequest) {
        model.updateSpellStatus(spellRequest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().updateSpellStatusSuccess(result);
            }

            @Override
            public void onFailed(Object errorMsg) {
                getIView().updateSpellStatusFaild((String) errorMsg);
            }
        });
    }
}
