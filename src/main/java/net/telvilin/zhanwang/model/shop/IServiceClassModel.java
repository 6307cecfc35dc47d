/*
 * Declares the second-level category model contract: load child categories by id, load a provider
 * list for a ServiceProviderRequest, and load a spell list for a ProviderRequest. Each method
 * returns nothing and reports its result later through its callback.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;

/**
 * 二级分类model
 */

public interface IServiceClassModel extends IModel{
    void getServiceClass(int id, DataResultCallBack<ServiceChildResult> callBack);
    void getServiceProviderList(ServiceProviderRequest request, DataResultCallBack<ServiceClassifyResult> callBack);
    void spellList(ProviderRequest request, DataResultCallBack<SpellList> callBack);

}
