/*
 * Drives the invite screen through three independent requests on one model: a paged invite list, a
 * release-invite action and inviting a phone number. Each method passes its request to the model
 * and maps that call's success and failure onto its own pair of view callbacks. Nothing is stored
 * between calls, so they can be issued in any order.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.InviteRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IInviteModel;
import net.telvilin.zhanwang.model.personal.InviteModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IInviteView;

public class InvitePresenter extends BasePresenter<IInviteModel, IInviteView> {
    private InviteModel model = new InviteModel();

    public void getInviteList(PageRequest query) {
        model.getInviteList(query, new IModel.DataResultCallBack<InviteResult>() {
            @Override
            public void onSuccess(InviteResult inviteResult) {
                getIView().getInviteListSuccess(inviteResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getInviteListFaild((String) o);
            }
        });
    }

    /**
     * Takes no parameters, so the model decides what is released; its StaticResult reaches the
     * view unchanged.
     */
    public void releaseInvite() {
        model.releaseInvite(new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().releaseInviteSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().releaseInviteFaild((String) o);
            }
        });
    }

    /**
     * On success the returned StaticResult is dropped, and the view only learns that the call
     * succeeded.
     */
    public void getInvite(InviteRequest request) {
        model.invitePhone(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().inviteSuccess();
            }

            @Override
            public void onFailed(Object o) {
                // The failure payload is cast, so it must be a String message.
                getIView().inviteFaild((String) o);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
