/*
 * Loads the ID card list and deletes cards through one IdCardListModel, forwarding each outcome to
 * IIdCardListView. The two calls are independent. After a delete, the list is not reloaded here,
 * so calling getIdCardList again is left to the view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IIdCardListModel;
import net.telvilin.zhanwang.model.personal.IdCardListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IIdCardListView;

public class IdCardListPreseter extends BasePresenter<IIdCardListModel, IIdCardListView> {

    IdCardListModel model = new IdCardListModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    public void getIdCardList() {
        model.getIdCardList(new IModel.DataResultCallBack<IdCardListResult>() {
            @Override
            public void onSuccess(IdCardListResult result) {
                getIView().getIdCardListSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getIdCardListFaild((String) o);
            }
        });
    }

    /**
     * The whole id array goes to the model in one call. The array is not checked here for null,
     * emptiness or duplicates.
     */
    public void deleteIdCard(int[] id){
        model.deleteIdCard(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().deleteSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteFaild((String) o);
            }
        });
    }
}
