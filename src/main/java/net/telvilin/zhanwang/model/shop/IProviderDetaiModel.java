/*
 * Declares the provider-detail model contract: fetch one merchant's ProviderDetail by merchant id,
 * and fetch a UserDetail with no argument, both delivered through callbacks.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

/**
 * 服务提供商详情model接口定义
 */

public interface IProviderDetaiModel extends IModel {
    void getProviderDetail(int merchantId,DataResultCallBack<ProviderDetail> callBack);
    void getUserDetail(DataResultCallBack<UserDetail> callBack);
}
