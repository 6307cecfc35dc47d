/*
 * Merchant search callback for company upload: either a SearchMerchant result or a message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;

public interface ICompanyUploadView extends IView {
    void searchMerchantSuccess(SearchMerchant result);

    void searchMerchantFaild(String msg);


}
