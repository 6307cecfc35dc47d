/*
 * Drives the message screens: a paged message list with batch deletion of checked items, three
 * message categories loaded with the same page query type, and marking or deleting messages by id.
 * Every call goes through the single MsgModel held in msgModel and reports back to the view
 * asynchronously. The system, audit and card loaders share getMessageSuccess and getMessageFaild,
 * so if two of them are in flight the view cannot tell which one answered. Only deleteMsgList
 * shows and hides a progress indicator.
 */
package net.telvilin.zhanwang.presenter.personal;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.DeteleMsgRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.IMsgModel;
import net.telvilin.zhanwang.model.personal.MsgModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMsgView;

public class MsgPresent extends BasePresenter<IMsgModel, IMsgView> {
    private MsgModel msgModel = new MsgModel();

    @Override
    public IModel getIModel() {
        return msgModel;
    }

    public void getMsgList(PageRequestBean.PageQuery pageQuery) {
        msgModel.getMsgList(pageQuery, new IModel.DataResultCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean) {
                getIView().getMsgListSuccess(msgBean);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMsgListFaild((String) o);
            }
        });
    }

    /**
     * Receives the whole list, not just the selection, and filters it by the check flag. For
     * example, items with ids 3, 5 and 9, where only 5 and 9 are checked, send [5, 9]. If nothing
     * is checked, the request is still sent with an empty list.
     */
    public void deleteMsgList(List<MsgBean.Data> ids) {
        // The progress indicator is shown before the request is built, so it covers the whole
        // network call.
        getIView().showProgress(R.string.show_load_data);
        DeteleMsgRequest request = new DeteleMsgRequest();
        for (MsgBean.Data data : ids) {
            if (data.isCheck()) {
                // Integer.valueOf turns the id into a boxed Integer, and request.getIdList() must
                // return a mutable list for add to work.
                request.getIdList().add(Integer.valueOf(data.getId()));
            }
        }
        msgModel.deleteMsgList(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().deleteMsgSuccess();
                // hiddenProgress runs after the result callback on both paths, so the indicator is
                // cleared whether the delete succeeds or fails.
                getIView().hiddenProgress();
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteMsgFaild((String) o);
                getIView().hiddenProgress();
            }
        });
    }

    public void getSystemMessage(PageRequestBean.PageQuery query) {
        msgModel.getSystemMessage(query, new IModel.DataResultCallBack<MessageResult>() {
            @Override
            public void onSuccess(MessageResult messageResult) {
                getIView().getMessageSuccess(messageResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMessageFaild((String) o);
            }
        });
    }

    /**
     * Same flow and callbacks as getSystemMessage; only the model endpoint differs.
     */
    public void getAuditMessage(PageRequestBean.PageQuery query) {
        msgModel.getAuditMessage(query, new IModel.DataResultCallBack<MessageResult>() {
            @Override
            public void onSuccess(MessageResult messageResult) {
                getIView().getMessageSuccess(messageResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMessageFaild((String) o);
            }
        });
    }

    public void getCardMessage(PageRequestBean.PageQuery query) {
        msgModel.getCardMessage(query, new IModel.DataResultCallBack<MessageResult>() {
            @Override
            public void onSuccess(MessageResult messageResult) {
                getIView().getMessageSuccess(messageResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getMessageFaild((String) o);
            }
        });
    }

    /**
     * Takes boxed Integer ids and passes the array on unchanged. deleteMessage below takes a
     * primitive int array for a separate model call.
     */
    public void updateMessage(Integer[] id) {
        msgModel.updateMessage(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().updateMessageSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().updateMessageFaild((String) o);
            }
        });
    }

    /**
     * The result is forwarded unchanged to deleteMessageSuccess, and a failure must be a String
     * because it is cast.
     */
    public void deleteMessage(int[] id) {
        msgModel.deleteMessage(id, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().deleteMessageSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                getIView().deleteMessageFaild((String) o);
            }
        });
    }
}
