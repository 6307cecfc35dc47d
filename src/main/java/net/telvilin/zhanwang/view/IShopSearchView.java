/*
 * Declares a service provider pair receiving a ServiceClassifyResult and a spell list pair
 * identical to ISpellListView's, so one implementation can serve both.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;

public interface IShopSearchView extends IView {
    void getServiceProviderSuccess(ServiceClassifyResult result);
    void getServiceProviderFaild(String evg);

    //获取评价
    void getSpellListSuccess(SpellList resultBean);
    void getSpellListFailed(String evg);
}
