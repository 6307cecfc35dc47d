/*
 * Backs the member price screen. It loads the member offer, the exclusive-price permission for a
 * status value, the user detail and a price difference for a member id, and it starts paid
 * purchases or renewals. Every method is a single asynchronous model call whose callback forwards
 * the result to the view, and no result is kept in the presenter. Several view callbacks are
 * shared between requests: payMember and renewMember both use payMemberSuccess and payMemberFaild,
 * and getdifference reports failures through getMemberFaild.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.model.personal.IMemberPriceModel;
import net.telvilin.zhanwang.model.personal.MemberPriceModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMemberPriceView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberPricePresenter extends BasePresenter<IMemberPriceModel, IMemberPriceView> {
    MemberPriceModel model = new MemberPriceModel();

    public void getMember() {
        model.getMember(new IModel.DataResultCallBack<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                getIView().getMemberSuccess(memberBean);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMemberFaild((String) o);
            }
        });
    }

    /**
     * The status is passed unchanged to the model; the presenter applies no range check.
     */
    public void getExclusivePermission(int status) {
        model.getExclusivePermission(status,new IModel.DataResultCallBack<PricePermissionResult>() {
            @Override
            public void onSuccess(PricePermissionResult pricePermissionResult) {
                getIView().getExclusivePermissionSuccess(pricePermissionResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getExclusivePermissionFaild((String)o);
            }
        });
    }

    public void payMember(MemberRequest request) {
        model.memberToPay(request, new IModel.DataResultCallBack<MemberPayBean>() {
            @Override
            public void onSuccess(MemberPayBean memberBean) {
                getIView().payMemberSuccess(memberBean);
            }

            @Override
            public void onFailed(Object o) {
                getIView().payMemberFaild((String) o);
            }
        });
    }

    /**
     * Renewal differs from payMember only in the model call, and the view receives the same
     * MemberPayBean callbacks.
     */
    public void renewMember(MemberRequest request) {
        model.renewToPay(request, new IModel.DataResultCallBack<MemberPayBean>() {
            @Override
            public void onSuccess(MemberPayBean memberBean) {
                getIView().payMemberSuccess(memberBean);
            }

            @Override
            public void onFailed(Object o) {
                getIView().payMemberFaild((String) o);
            }
        });
    }

    /**
     * User detail is delivered through gerUserCoreSuccess and gerUserCoreFaild.
     */
    public void getUserDetail() {
        model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
            @Override
            public void onSuccess(UserDetail userDetail) {
                getIView().gerUserCoreSuccess(userDetail);
            }

            @Override
            public void onFailed(Object o) {
                getIView().gerUserCoreFaild((String) o);
            }
        });
    }
    public void  getdifference(String id){
        // Builds the JSON body by concatenation with no quotes around the id, so an id of "7"
        // becomes {"memberId":7}. The id must be numeric text for the body to be valid JSON.
        String s="{\"memberId\":"+id+"}";
        RequestBody body= RequestBody.create(MediaType.parse("Content-Type, application/json"),s);
        model.getdifference(body, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // The result's data field is turned into text, giving "null" when it is absent.
                getIView().getdifferenceSuccess(String.valueOf(data.getData()));
            }

            @Override
            public void onFailed(Object o) {
                // Failure goes to getMemberFaild, which getMember also uses, and String.valueOf
                // accepts any payload type including null.
                getIView().getMemberFaild(String.valueOf(o));
            }
        });
    }
    @Override
    public IModel getIModel() {
        return model;
    }
}
