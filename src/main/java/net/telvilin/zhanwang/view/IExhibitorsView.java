/*
 * Callback for the paged list of collected merchants, or its failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;

public interface IExhibitorsView extends IView {
    void getCollectionMerchantPageListSuccess(CollectionMerchantList data);
    void getCollectionMerchantPageListFailed(String msg);
}
