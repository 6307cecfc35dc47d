/*
 * Contract for loading the IndustrySort data through a single callback-based call.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;

public interface IIndustrySelectModel extends IModel {
    void getIndustrySort(IModel.DataResultCallBack<IndustrySort> callBack);
}
