package net.telvilin.zhanwang.api;

import net.telvilin.zhanwang.api.model.BaseMessage;

/**
 * 实现handleResp方法，用来接收返回的消息。
 */

public interface IWWAPIEventHandler {
    /**
     * 处理返回的消息
     */
    void handleResp(BaseMessage resp);
}
