/*
 * Forwards a spell-list request to SpellListModel from the personal package. An anonymous callback
 * then passes the SpellList, or a failure message cast to String, to the view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.model.personal.SpellListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISpellListView;

public class SpellListPresenter extends BasePresenter<SpellListModel,ISpellListView> {
    /**
     * Final and set in the constructor, so every request and getIModel share one instance.
     */
    private final SpellListModel model;


    public SpellListPresenter(){
        this.model = new SpellListModel();
    }


    @Override
    public SpellListModel getIModel() {
        return this.model;
    }

    public void spellList(ProviderRequest providerRequest){
        model.spellList(providerRequest, new IModel.DataResultCallBack<SpellList>() {
            @Override
            public void onSuccess(SpellList data) {
                getIView().getSpellListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The failure payload must be a String or null for this cast.
                getIView().getSpellListFailed((String) msg);
            }
        });
    }
}
