package net.telvilin.zhanwang.api;

import android.content.Intent;

import net.telvilin.zhanwang.api.model.BaseMessage;

/**
 * handleIntent and the two-argument sendMessage take an IWWAPIEventHandler, whose handleResp
 * receives the returned BaseMessage.
 */
public interface IWWAPI {
    /**
     * 检查应用是否已被用户安装
     */
     boolean isWWAppInstalled() ;

    /**
     * 获取应用支持的API版本
     */

    int getWWAppSupportAPI() ;

    /**
     * 判断当前应用的版本是否支持API调用
     */

    boolean isWWAppSupportAPI() ;



    /**
     * 注册自己
     */
    boolean registerApp(String appId) ;

    /**
     * 注销自己
     */
    void unregisterApp() ;

    /**
     * 发送请求
     * @param req 请求对象
     */
     boolean sendMessage(BaseMessage req) ;

    /**
     * 发送请求
     * @param req 请求对象
     * @param listener 回调函数
     */
     boolean sendMessage(BaseMessage req, IWWAPIEventHandler listener) ;

    /**
     * 处理收到的消息
     */
     boolean handleIntent(Intent intent, IWWAPIEventHandler handler) ;

     void detach() ;

     boolean openWWApp();
}
