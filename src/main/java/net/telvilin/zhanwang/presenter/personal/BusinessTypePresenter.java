/*
 * Runs two independent lookups on one BusinessTypeModel, the company license result and the user
 * detail, and forwards each outcome to IBusinessTypeView through a matching success or failure
 * method. Nothing in this class orders the two calls or shares a result between them.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.model.personal.BusinessTypeModel;
import net.telvilin.zhanwang.model.personal.IBusinessTypeModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IBusinessTypeView;

public class BusinessTypePresenter extends BasePresenter<IBusinessTypeModel, IBusinessTypeView> {

    BusinessTypeModel model=new BusinessTypeModel();
    @Override
    public IModel getIModel() {
        return model;
    }

    public void getCompanyLicenseResult(){
        model.getCompanyLicenseResult(new IModel.DataResultCallBack<CompanyLicenseResult>() {
            @Override
            public void onSuccess(CompanyLicenseResult result) {
                getIView().getCompanyLicenseSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getCompanyLicenseFaild((String) o);
            }
        });
    }


    /**
     * On success the AuthenticationResult goes to gerUserCoreSuccess. On failure the payload is
     * cast to String and goes to gerUserCoreFaild, so a payload of any other type throws
     * ClassCastException.
     */
    public void getUserDetail(){
        model.getUserDetail(new IModel.DataResultCallBack<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                getIView().gerUserCoreSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().gerUserCoreFaild((String) o);
            }
        });
    }
}
