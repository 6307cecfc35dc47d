/*
 * Drives two child-user requests on one ChildUsersManagementModel: loading the child users, and
 * asking whether another one may be added. Each result goes to IChildUsersManagementView through
 * its own success or failure method.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.ChildUsersManagementModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IChildUsersManagementView;

public class ChildUsersManagementPresenter extends BasePresenter<ChildUsersManagementModel, IChildUsersManagementView> {

    private final ChildUsersManagementModel model = new ChildUsersManagementModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    public void getChildUsers() {
        model.getChildUsers(new IModel.DataResultCallBack<ChildUsers>() {
            @Override
            public void onSuccess(ChildUsers users) {
                getIView().getChildUsersSuccess(users);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getChildUsersFailed((String) o);
            }
        });
    }


    /**
     * The StaticResult is not passed on. A success becomes allowAddChildUsers, and a failure
     * becomes allowNotAddChildUsers with the payload cast to String, so the view learns only yes
     * or no plus a message.
     */
    public void checkInsertUsers() {
        model.checkInsertUsers(new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().allowAddChildUsers();
            }

            @Override
            public void onFailed(Object o) {
                getIView().allowNotAddChildUsers((String) o);
            }
        });
    }
}
