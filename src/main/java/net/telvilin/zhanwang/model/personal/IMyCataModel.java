/*
 * Contract for paging the user's collected exhibitions and for exhibitionCollection, which sends
 * one long exhibition id and answers with a StaticResult.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMyCataModel extends IModel {

    void getCollectionExhibitionPageList(PageRequestBean.PageQuery pageQuery, DataResultCallBack<ExhibitionListBean> exhibitionListBeanDataResultCallBack);
    void  exhibitionCollection(long exhibitionid, DataResultCallBack<StaticResult> staticResultDataResultCallBack);
}
