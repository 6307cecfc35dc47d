/*
 * Contract for the industry screens: loading a merchant's combined details, the current user's
 * detail, and the industryCollection request for an id, each answered through a
 * DataResultCallBack.
 */
package net.telvilin.zhanwang.model.industry;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

/**
 * 行业库接口
 */
public interface IIndustryModel extends IModel {

    void getIndustryDetails(int merchantId, DataResultCallBack<Object> callBack);

    void getUserDetail(DataResultCallBack<UserDetail> dataResultCallBack);

    void industryCollection(long id,DataResultCallBack<StaticResult> callBack);

}
