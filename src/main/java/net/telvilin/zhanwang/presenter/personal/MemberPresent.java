/*
 * Handles membership purchase: loading the member offer, paying for or renewing a membership, and
 * querying a price difference for a member id. Each method issues one asynchronous model call and
 * forwards the result to the view, and nothing is cached. payMember and renewMember report through
 * the same view callbacks, and getdifference reuses getMember's failure callback. From a shared
 * callback alone, the view cannot tell which request it belongs to.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.pay.IMemberModel;
import net.telvilin.zhanwang.model.pay.MemberModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMemberView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberPresent extends BasePresenter<IMemberModel, IMemberView> {
    MemberModel model = new MemberModel();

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
     * Uses the renew endpoint but reports to payMemberSuccess and payMemberFaild, the same
     * callbacks as a first-time payment.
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

    public void getdifference(String memberId) {
        // The id is concatenated without quotes, so it is emitted as a JSON number: memberId "12"
        // yields {"memberId":12}. The id must therefore be numeric text for the body to be valid
        // JSON.
        String s = "{\"memberId\":" + memberId + "}";
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), s);
        model.getdifference(body, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // data.getData() is converted with String.valueOf, so a null payload arrives as
                // the string "null".
                getIView().getdifferenceSuccess(String.valueOf(data.getData()));
            }

            @Override
            public void onFailed(Object o) {
                // String.valueOf is used instead of a cast, so any failure payload, including
                // null, becomes text.
                getIView().getMemberFaild(String.valueOf(o));
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
