/*
 * Declares three callback pairs: child industries as ServiceChildResult, service providers as
 * ServiceClassifyResult, and a SpellList. Each failure receives a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;

public interface IServiceClassView extends IView {
    void getServiceChildIndustrySuccess(ServiceChildResult result);
    void getServiceChildIndustryFaild(String evg);

    void getServiceProviderListSuccess(ServiceClassifyResult result);
    void getServiceProviderListFaild(String evg);

    //获取评价
    void getSpellListSuccess(SpellList resultBean);
    /**
     * Together with getSpellListSuccess, this matches the ISpellListView and IShopSearchView pairs
     * exactly, so one method pair can satisfy all three interfaces.
     */
    void getSpellListFailed(String evg);
}
