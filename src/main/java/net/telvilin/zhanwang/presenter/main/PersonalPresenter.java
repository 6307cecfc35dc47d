/*
 * Drives the personal page by sending six kinds of request to one PersonalModel: user core data,
 * score, user detail, nickname change, upload token and unread message count. Each public method
 * builds an anonymous DataResultCallBack whose onSuccess and onFailed map to a matching pair of
 * view methods, so results reach the view only through those callbacks. Only changeUsername checks
 * its input before calling the model; the other methods pass straight through. Failure messages
 * are cast to String before they reach the view, except for the nickname and token failures, which
 * report no message.
 */
package net.telvilin.zhanwang.presenter.main;

import android.text.TextUtils;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.model.personal.PersonalModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IPersonalView;

public class PersonalPresenter extends BasePresenter<PersonalModel, IPersonalView> {


    /**
     * This is the single model behind every request in this presenter, and getIModel returns the
     * same instance.
     */
    private final PersonalModel model = new PersonalModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 获取个人信息
     */
    public void gerUserCore() {
        model.gerUserCore(new IModel.DataResultCallBack<User>() {
            @Override
            public void onSuccess(User data) {
                getIView().gerUserCoreSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {

                // The failure payload arrives as Object; the cast expects a String from the model
                // and would throw ClassCastException for any other type.
                getIView().gerUserCoreFaild((String) msg);
            }
        });
    }

    /**
     * 获取积分
     */
    public void gerCore() {
        model.getScore(new IModel.DataResultCallBack<Score>() {
            @Override
            public void onSuccess(Score data) {

                getIView().gerCoreSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().gerCoreFaild((String) msg);
            }
        });
    }

    /**
     * 获取个人信息详情
     */
    public void getUserDetail() {
        model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
            @Override
            public void onSuccess(UserDetail data) {
                getIView().gerUserDetailsSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {

                getIView().gerUserDetailsFaild((String) msg);
            }
        });
    }

    /**
     * 修改昵称
     *
     * @param userName
     */
    public void changeUsername(String userName) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows a short toast
        // and calls niChengIsEmpty without reaching the model. A name made only of spaces is not
        // empty and is sent as it is.
        if (TextUtils.isEmpty(userName)) {
            T.showShort("昵称不能为空");
            getIView().niChengIsEmpty();
            // Returning here keeps an empty nickname from reaching model.changeUsername.
            return;
        }
        model.changeUsername(userName, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                // The StaticResult body is not read; any onSuccess from the model counts as a
                // completed change.
                getIView().changeNiChengSuccess();
            }

            @Override
            public void onFailed(Object msg) {
                // The failure message is dropped, and the view is only told that the change
                // failed.
                getIView().changeNiChengFailed();
            }
        });
    }


    /**
     * 获取阿里云空间token
     */
    public void getAliyunToken() {
        model.getAliyunToken(new IModel.DataResultCallBack<AliyunOss>() {
            @Override
            public void onSuccess(AliyunOss data) {
                getIView().getTokenSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // Token failures also carry no message to the view, unlike the score, core and
                // detail failures above.
                getIView().getTokenFaild();
            }
        });
    }

    /**
     * 新消息数量统计
     */
    public void getReadCount() {
        model.getReadCount(new IModel.DataResultCallBack<MessageCountResult>() {
            @Override
            public void onSuccess(MessageCountResult data) {
                getIView().getReadCountSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getReadCountFaild((String) msg);
            }
        });
    }



}
