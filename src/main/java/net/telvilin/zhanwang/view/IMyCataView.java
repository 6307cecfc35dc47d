/*
 * Declares a collection list pair receiving an ExhibitionListBean, and a collect pair whose
 * success takes no argument. Both failures take a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;

public interface IMyCataView extends IView {
    void getCollectionExhibitionPageListSuccess(ExhibitionListBean result);
    void getCollectionExhibitionPageListFailed(String msg);

    void collectionExhibitionSuccess();
    void collectionExhibitionFailed(String msg);
}
