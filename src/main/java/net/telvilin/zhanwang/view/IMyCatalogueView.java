/*
 * Declares the same collectionExhibition pair as IMyCataView, plus a proceedings list pair whose
 * success also receives an ExhibitionListBean.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;

public interface IMyCatalogueView extends IView {
    void getProceedingsPageListSuccess(ExhibitionListBean result);
    void getProceedingsPageListFailed(String msg);
    void collectionExhibitionSuccess();
    void collectionExhibitionFailed(String msg);

}
