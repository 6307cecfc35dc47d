/*
 * Collection industry list callback: either the CollectionIndustryList or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;

public interface ICollectionIndustryView extends IView {
    void getCollectionIndustryListSuccess(CollectionIndustryList data);
    void getCollectionIndustryListFailed(String msg);
}
