/*
 * Connects a spell-settings view to SpellSettingModel for three actions on a spell entry: setting
 * it on top, deleting it, and updating its status. Each action takes a SpellTopRequest, hands it
 * to the model with an anonymous callback, and routes the StaticResult or failure message to the
 * view's matching method. The model is built once in the constructor and returned by getIModel.
 * The three actions do not depend on each other and can be called in any order.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.ISpellSettingModel;
import net.telvilin.zhanwang.model.personal.SpellSettingModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISpellSettingView;

public class SpellSettingPresenter extends BasePresenter<ISpellSettingModel,ISpellSettingView> {


    private SpellSettingModel model;

    public SpellSettingPresenter(){
        this.model = new SpellSettingModel();
    }

    /**
     * The request goes to the model as given. On success the StaticResult is forwarded to the view
     * unchanged.
     */
    public void setSpellTop(SpellTopRequest request){
        model.setSpellTop(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().setSpellTopSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().setSpellTopFaild((String)msg);
            }
        });
    }


    /**
     * Deletion uses the same SpellTopRequest type as setting the top position. What the model
     * reads from it is decided there, not here.
     */
    public void deleteSpell(SpellTopRequest request){
        model.deleteSpell(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().deleteSpellSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().deleteSpellFaild((String) msg);
            }
        });
    }

    /**
     * The status change also takes a SpellTopRequest and reports through its own pair of view
     * callbacks.
     */
    public void updateSpellStatus(SpellTopRequest request){
        model.updateSpellStatus(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().updateSpellStatusSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // Every failure handler here casts to String, so the model must send a String or
                // null.
                getIView().updateSpellStatusFaild((String) msg);
            }
        });
    }


    @Override
    public IModel getIModel() {
        return model;
    }
}
