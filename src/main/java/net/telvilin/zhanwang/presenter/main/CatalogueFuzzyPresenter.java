/*
 * Forwards three lookups to a CatalogueFuzzyModel and relays each answer to the attached
 * ICatalogueFuzzyView: two keyword searches that both yield ExhibitorFuzzy, and a country list
 * fetch. Each public method registers an anonymous callback, so results reach the view
 * asynchronously through getIView() rather than as return values.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;
import net.telvilin.zhanwang.model.cata.CatalogueFuzzyModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICatalogueFuzzyView;

public class CatalogueFuzzyPresenter extends BasePresenter<CatalogueFuzzyModel, ICatalogueFuzzyView> {
    /**
     * One model instance per presenter, created eagerly and handed to the base class through
     * getIModel.
     */
    private final CatalogueFuzzyModel model = new CatalogueFuzzyModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * The key goes to the model unchanged, with no trimming or empty check here.
     */
    public void exhibitionFuzzy(String key){
        model.getExhibitionFuzzy(key, new IModel.DataResultCallBack<ExhibitorFuzzy>() {
            @Override
            public void onSuccess(ExhibitorFuzzy data) {
                getIView().exhibitionFuzzySuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                // The failure payload is cast to String, so the model has to report errors as
                // strings or this cast throws ClassCastException.
                getIView().exhibitionFuzzyFailed((String) error);
            }
        });

    }
    public void planFuzzy(String key){
        model.getPlanFuzzy(key, new IModel.DataResultCallBack<ExhibitorFuzzy>() {
            @Override
            public void onSuccess(ExhibitorFuzzy data) {
                getIView().planFuzzySuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().planFuzzyFailed((String) error);
            }
        });

    }
    public void getCountryList() {
        model.getCountryList(new IModel.DataResultCallBack<CountryListResilt>() {
            @Override
            public void onSuccess(CountryListResilt data) {
                getIView().getCountryListSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                // Unlike the two searches, a country list failure drops the error payload and
                // notifies the view with no message.
                getIView().getCountryListFaild();
            }
        });
    }
}
