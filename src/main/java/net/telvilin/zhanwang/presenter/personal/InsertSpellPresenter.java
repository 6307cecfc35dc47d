/*
 * Sends create and update requests of the same InsertSpellRequest type through InsertSpellModel
 * and reports each outcome to IInsertSpellView through separate success and failure methods. Both
 * calls use the model field directly.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.shop.IInsertSpellModel;
import net.telvilin.zhanwang.model.shop.InsertSpellModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IInsertSpellView;

public class InsertSpellPresenter extends BasePresenter<IInsertSpellModel, IInsertSpellView> {

    InsertSpellModel model = new InsertSpellModel();

    @Override
    public IModel getIModel() {
        return null;
    }

    /**
     * The success StaticResult goes to the view as returned. A failure payload other than a String
     * throws ClassCastException.
     */
    public void insertSpell(InsertSpellRequest request) {
        model.insertSpell(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().insertSpellSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().insertSpellFaild((String) o);
            }
        });
    }

    /**
     * Takes the same request type as insertSpell and passes it unchanged. Only the model method
     * and the view callbacks differ between the two.
     */
    public void upDateSpell(InsertSpellRequest request){
        model.upDateSpell(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().upDateSpellSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDateSpellFaild((String) o);
            }
        });
    }


}
