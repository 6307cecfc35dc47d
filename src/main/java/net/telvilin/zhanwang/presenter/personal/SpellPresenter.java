/*
 * Loads a paged spell list through SpellListModel from the shop package. The SpellListResult, or
 * the failure message cast to String, is handed to the view once the model calls back.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.model.shop.ISpellListModel;
import net.telvilin.zhanwang.model.shop.SpellListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ISpellView;

public class SpellPresenter extends BasePresenter<ISpellListModel,ISpellView> {

    SpellListModel model = new SpellListModel();

    /**
     * The PageQuery goes to the model unchanged. This presenter does no paging or validation
     * itself.
     */
    public void getSpellList(PageQuery query){
        model.getSpellList(query, new IModel.DataResultCallBack<SpellListResult>() {
            @Override
            public void onSuccess(SpellListResult data) {
                getIView().getSpellListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The model must report failures as a String or null, because of this cast.
                getIView().getSpellListFaild((String)msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
