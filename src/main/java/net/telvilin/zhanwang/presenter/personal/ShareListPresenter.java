/*
 * Connects a share-list view to ShareListModel for loading the share list and sending a message to
 * users. Each method registers an anonymous callback that hands the result or failure message to
 * the view. The view is fetched only when the model answers. The model comes from the field
 * initializer and is returned by getIModel.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SendMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ShareListRequest;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IShareListModel;
import net.telvilin.zhanwang.model.personal.ShareListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IShareListView;

public class ShareListPresenter extends BasePresenter<IShareListModel,IShareListView> {

    ShareListModel model = new ShareListModel();


    /**
     * The ShareListRequest goes to the model as given, and the ShareListResult reaches the view
     * unchanged.
     */
    public void getShareList(ShareListRequest request){
        model.getShareList(request, new IModel.DataResultCallBack<ShareListResult>() {
            @Override
            public void onSuccess(ShareListResult data) {
                getIView().getShareListSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getShareListFaild((String)msg);
            }
        });
    }


    /**
     * The SendMsgRequest is forwarded as is. The StaticResult from the model is passed on to the
     * view on success.
     */
    public void sendToUsers(SendMsgRequest sendMsgRequest){
        model.sendToUsers(sendMsgRequest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().sendToUsersSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The cast requires the model to report failures as a String or null.
                getIView().sendToUsersFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
