/*
 * Declares one callback pair that delivers a CataExhibitorResult on success and a message string
 * on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;

public interface IMyCataExhibitorView extends IView {
    void getCollectionExhibitionPageListSuccess(CataExhibitorResult result);
    void getCollectionExhibitionPageListFailed(String msg);
}
