/*
 * Declares the shop-search model contract, which repeats two request and result pairs of
 * IServiceClassModel: a ServiceProviderRequest answered with a ServiceClassifyResult, and a
 * ProviderRequest answered with a SpellList.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;

/**
 * 店铺搜索Model
 */

public interface IShopSearchModel extends IModel{
    void getServiceProvider(ServiceProviderRequest request, DataResultCallBack<ServiceClassifyResult> callBack);
    void spellList(ProviderRequest request, DataResultCallBack<SpellList> callBack);
}
