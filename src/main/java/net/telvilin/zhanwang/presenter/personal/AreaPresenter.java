/*
 * Asks CountryModel for an area list and routes the outcome to IAreaView: the result goes to
 * getList and the failure message to getListFaild. getIModel exposes the same model instance that
 * the requests use.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.model.personal.CountryModel;
import net.telvilin.zhanwang.model.personal.ICountryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IAreaView;

public class AreaPresenter extends BasePresenter<ICountryModel, IAreaView> {

    CountryModel model = new CountryModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    public void  getAreaList(AreaRequest request){
        model.getCountryList(request, new IModel.DataResultCallBack<AreaResult>() {
            @Override
            public void onSuccess(AreaResult result) {
                getIView().getList(result);
            }

            @Override
            public void onFailed(Object o) {
                // The failure payload is cast to String, so a payload of any other type throws
                // ClassCastException here.
                getIView().getListFaild((String) o);
            }
        });
    }
}
