/*
 * Extends ContactPresenter with an upload of several contact cards, so the screen also keeps the
 * inherited id card lookup and deletion. Its getModel override makes the inherited model field an
 * ExhibitorUploadModel.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ContactRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.ExhibitorUploadModel;
import net.telvilin.zhanwang.view.IExhibitorUploadView;

public class ExhibitorUploadPresenter extends ContactPresenter<ExhibitorUploadModel, IExhibitorUploadView> {

    /**
     * Runs from the ContactPresenter constructor, before this class's fields are initialised; it
     * only creates a fresh model and touches none of them.
     */
    @Override
    protected ExhibitorUploadModel getModel() {
        return new ExhibitorUploadModel();
    }
    /**
     * The list is forwarded as is, and an empty list is not rejected here.
     */
    public void uploadIdCard(List<ContactRequest> list){
        model.exhibitorCardUpdate(list, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().exhibitorCardUpdateSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().exhibitorCardUpdateFaild((String) error);
            }
        });
    }
}
