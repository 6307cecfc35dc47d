package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PayShareCode;
import net.telvilin.zhanwang.common.bean.request.UserIdRequest;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IShareCodeModel;
import net.telvilin.zhanwang.model.personal.ShareCodeModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IShareCodeView;

/**
 * Connects a share-code view to ShareCodeModel for listing a user's share codes and paying for
 * one. Each method hands the model an anonymous callback that forwards the result or failure
 * message to the view fetched at callback time. The model is created by the field initializer, and
 * getIModel exposes it.
 */
public class ShareCodePresenter extends BasePresenter<IShareCodeModel,IShareCodeView> {

    ShareCodeModel model = new ShareCodeModel();

    /**
     * The UserIdRequest goes to the model unchanged. The view receives the ShareCodeResult as
     * delivered.
     */
    public void getShareCodeList(UserIdRequest request){
        model.getShareCodeList(request, new IModel.DataResultCallBack<ShareCodeResult>() {
            @Override
            public void onSuccess(ShareCodeResult data) {
                getIView().getShareCodeListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getShareCodeListFaild((String) msg);
            }
        });
    }


    /**
     * On success the StaticResult reaches the view through paySuccess. On failure the message is
     * cast to String, so it must be a String or null.
     */
    public void payShareCode(PayShareCode payShareCode){
        model.payShareCode(payShareCode, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().paySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().payFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
