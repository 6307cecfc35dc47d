/*
 * Base presenter for card screens: it builds its model through the overridable getModel factory
 * during construction and offers id card lookup and card deletion, each answering the view through
 * callbacks. The type parameters let subclasses such as ExhibitorUploadPresenter use a
 * ContactModel subtype and a richer view interface without casting at every call.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.ContactModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IContactView;

public class ContactPresenter<M extends ContactModel, V extends IContactView>
        extends BasePresenter<ContactModel, IContactView> {
    protected final M model;

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initialisers and must not depend on them.
     */
    protected M getModel() {
        return (M) new ContactModel();
    }

    public ContactPresenter() {
        model = getModel();
    }

    /**
     * Narrows the base view to V so subclasses can call view methods beyond IContactView.
     */
    @Override
    public V getIView() {
        return (V) super.getIView();
    }

    @Override
    public ContactModel getIModel() {
        return model;
    }

    public void getIdCardDetail(int id){
        model.getIdCardDetail(id, new IModel.DataResultCallBack<IdCardDetail>() {
            @Override
            public void onSuccess(IdCardDetail data) {
                getIView().getIdCardDetailSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getIdCardDetailFaild((String)error);
            }
        });
    }

    public void deleteCard(String cardId) {
        // The model takes the card id as a map keyed by cardId, for example a cardId of "42"
        // becomes {cardId=42}.
        Map<String, String> map = new HashMap<>();
        map.put("cardId", cardId);
        model.deleteCard(map, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().deleteCardSuccess();
            }

            @Override
            public void onFailed(Object error) {
                getIView().deleteCardFaild((String) error);
            }
        });
    }
}
