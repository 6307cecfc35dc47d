/*
 * Queries the user's authentication status and the permissions tied to a status value, forwarding
 * each result to the view. The two requests are independent: each has its own success and failure
 * view callbacks, and nothing is stored between them.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.model.personal.IMembersModel;
import net.telvilin.zhanwang.model.personal.MembersModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMembersView;

public class MembersPresenter extends BasePresenter<IMembersModel,IMembersView>{
    MembersModel model = new MembersModel();
    public void getAuthenticationStatus(){
        model.getAuthenticationStatus(new IModel.DataResultCallBack<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                getIView().getAuthenticationStatusSuccess(authenticationResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getAuthenticationStatusFaild((String)o);
            }
        });
    }
    /**
     * The status is handed to the model as given, with no check in the presenter.
     */
    public void  getPermission(int status){
        model.getPermission(status,new IModel.DataResultCallBack<PermissionResult>() {
            @Override
            public void onSuccess(PermissionResult permissionResult) {
                getIView().getPermissionSuccess(permissionResult);
            }

            @Override
            public void onFailed(Object o) {
                // The failure payload is cast, so the model must deliver a String.
                getIView().getPermissionFaild((String)o);
            }
        });
    }
    @Override
    public IModel getIModel() {
        return model;
    }
}
