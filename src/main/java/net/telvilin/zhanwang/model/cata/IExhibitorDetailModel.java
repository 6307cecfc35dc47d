/*
 * Declares the exhibitor operations that ExhibitorDetailModel carries out: fetching the detail
 * record, uploading exhibitor data, and reading product covers and staff cards for one exhibitor.
 * Each call is asynchronous and reports through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorDetailModel extends IModel {


    /**
     * 根据展商ID查询展商信息相关详情
     *
     * @param exhibitorInfoRequest
     * @param dataResultCallBack
     */
    void getExhibitorImages(ExhibitorInfoRequest exhibitorInfoRequest, DataResultCallBack<ExhibitorDetailsBean> dataResultCallBack);

    /**
     * 上传展商资料
     *
     * @param request
     * @param dataResultCallBack
     */
    void insertUpdate(ReleaseRequest request, DataResultCallBack<StaticResult> dataResultCallBack);

    /**
     * In ExhibitorDetailModel this uses the same endpoint and handling as getExhibitorImages.
     */
    void getCompanyInfo(ExhibitorInfoRequest exhibitorInfoRequest, DataResultCallBack<ExhibitorDetailsBean> dataResultCallBack);

    /**
     * ExhibitorDetailModel sends the id as text under the key exhibitorId.
     */
    void getProductCover(int exhibitorId, DataResultCallBack<ProductCover> dataResultCallBack);

    /**
     * ExhibitorDetailModel passes the id to the endpoint as an int.
     */
    void getIdCardDetail(int exhibitorId, DataResultCallBack<IdCardDetail> dataResultCallBack);

}
