/*
 * Fetches a company profile by id through a CompanyModel and passes the CompanyProfile, or the
 * failure message, to ICompanyView via an asynchronous callback.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.model.cata.CompanyModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICompanyView;

public class CompanyPresenter extends BasePresenter<CompanyModel, ICompanyView> {
    private final CompanyModel model = new CompanyModel();

    @Override
    public IModel getIModel() {
        return model;
    }
    public void companyProfile(int id){
        model.companyProfile(id, new IModel.DataResultCallBack<CompanyProfile>() {
            @Override
            public void onSuccess(CompanyProfile data) {
                getIView().getCompanyInstructionsSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                // The error object is cast to String, so the model has to fail with a string
                // message.
                getIView().getCompanyInstructionsFaild((String)error);
            }
        });
    }
    public void getSelectItem() {

    }
}
