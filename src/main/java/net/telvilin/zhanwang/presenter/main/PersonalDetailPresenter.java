/*
 * Connects the personal detail screen to PersonalDetailModel: getUserDetail asks the model for a
 * UserDetail and passes the result or the failure message to the view.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.model.personal.PersonalDetailModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IPersonalDetailView;

public class PersonalDetailPresenter extends BasePresenter<PersonalDetailModel, IPersonalDetailView> {

    /**
     * The presenter creates one model instance and keeps it for its whole life; getIModel returns
     * this same object, so requests and callers of getIModel see one model.
     */
    private final PersonalDetailModel model = new PersonalDetailModel();

    public void getUserDetail(){
        model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
            @Override
            public void onSuccess(UserDetail data) {
                getIView().gerUserCoreSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The failure payload arrives as Object, and the cast expects the model to pass a
                // String; any other type would throw ClassCastException here.
                getIView().gerUserCoreFaild((String) msg);
            }
        });
    }
    @Override
    public IModel getIModel() {
        return model;
    }
}
