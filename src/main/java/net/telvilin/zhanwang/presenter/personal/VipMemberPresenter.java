/*
 * Loads the member's VIP data through VipMemberModel. The callback passes the VipMember, or the
 * failure message cast to String, to the member-center view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.VipMember;
import net.telvilin.zhanwang.model.personal.VipMemberModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMemberCenterView;

public class VipMemberPresenter extends BasePresenter<VipMemberModel, IMemberCenterView> {

    private final VipMemberModel model;

    public VipMemberPresenter() {
        this.model = new VipMemberModel();
    }

    @Override
    public IModel getIModel() {
        return this.model;
    }

    /**
     * Takes no arguments, so any user or session context must already be known to the model.
     */
    public void getVipMember(){
        model.getVipMember(new IModel.DataResultCallBack<VipMember>() {
            @Override
            public void onSuccess(VipMember data) {
                getIView().getVipMemberSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getVipMemberFailed((String) msg);
            }
        });
    }

}
