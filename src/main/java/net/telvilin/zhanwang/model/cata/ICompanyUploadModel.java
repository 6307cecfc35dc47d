/*
 * Declares a merchant search limited to one exhibition id and filtered by a keyword, answered
 * through a callback.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;

public interface ICompanyUploadModel extends IModel {
    void searchMerchant(int exhibitionId, String keyword, DataResultCallBack<SearchMerchant> dataResultCallBack);
}
