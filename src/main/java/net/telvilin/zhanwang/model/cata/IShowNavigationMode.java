/*
 * Declares a single asynchronous lookup of navigation pictures for an exhibitor picture id,
 * delivered through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;

public interface IShowNavigationMode extends IModel {
    /**
     * 指定的展商导览
     *
     * @param exhibitorPicId
     * @param callBack
     */
    void getNavigationPictures(int exhibitorPicId, DataResultCallBack<NavigationPicture> callBack);
}
