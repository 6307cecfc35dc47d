/*
 * Contract for paging proceedings with a full PageRequestBean, loading navigation pictures for an
 * exhibition, and the exhibitionCollection call.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMyCatalogueModel extends IModel {
    void getProceedingsPageList(PageRequestBean pageQuery, DataResultCallBack<ExhibitionListBean> resultCallBack);
    /**
     * Takes the exhibition id as an int, while exhibitionCollection below takes a long, so a long
     * id must be narrowed to call this.
     */
    void getNavigationPictures(int exhibitionid, DataResultCallBack<NavigationPicture> resultCallBack);
    void  exhibitionCollection(long exhibitionid, DataResultCallBack<StaticResult> staticResultDataResultCallBack);
}
