/*
 * Declares five callback pairs: a message list (MsgBean), a single message (MessageResult), a
 * message update, and two separate deletions.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMsgView extends IView {
    void getMsgListSuccess(MsgBean resultBean);
    void getMsgListFaild(String meg);
    void getMessageSuccess(MessageResult resultBean);
    void getMessageFaild(String meg);
    void updateMessageSuccess(StaticResult result);
    void updateMessageFaild(String msg);

    void deleteMessageSuccess(StaticResult result);
    void deleteMessageFaild(String msg);

    /**
     * deleteMsgSuccess takes no argument, unlike deleteMessageSuccess above, which receives a
     * StaticResult. The two are distinct callbacks that an implementor must both provide.
     */
    void deleteMsgSuccess();
    void deleteMsgFaild(String meg);
}
