package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;

/**
 * Takes the whole PageRequestBean rather than its PageQuery, plus the exhibitionId filter.
 */
public interface ICollectionIndustryModel extends IModel {
    void getCollectionIndesuty(PageRequestBean request ,int exhibitionId, DataResultCallBack<CollectionIndustryList> callBack);
}
