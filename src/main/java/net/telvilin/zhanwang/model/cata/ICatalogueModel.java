/*
 * Declares the exhibition catalogue calls: banner pictures, paged listing, keyword search,
 * points-shop order creation and favouriting an exhibition. All results arrive through
 * DataResultCallBack. The listing callback receives only the inner result entries of
 * ExhibitionListBean, while search receives the whole bean.
 */
package net.telvilin.zhanwang.model.cata;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ICatalogueModel extends IModel {

    /**
     * 获取轮播图
     *
     * @param id
     * @param dataResultCallBack
     */
    void getNavigationPictures(int id, DataResultCallBack<NavigationPicture> dataResultCallBack);

    /**
     * 展会查询
     *
     * @param requestBean
     * @param dataResultCallBack
     */
    void getExhibitionList(PageRequestBean requestBean, DataResultCallBack<List<ExhibitionListBean.DataBean.ResultBean>> dataResultCallBack);

    /**
     * 展会搜索
     *
     * @param keyword
     * @param request
     * @param dataResultCallBack
     */
    void search(String keyword, PageRequestBean request, DataResultCallBack<ExhibitionListBean> dataResultCallBack);

    /**
     * Has the same signature as crateOrder in IExhibitorModel.
     */
    void crateOrder(int goodsId, DataResultCallBack<OrderInfo> dataResultCallBack);

    /**
     * 展会收藏
     *
     * @param exhibitionId
     * @param dataResultCallBack
     */
    void exhibitionCollection(long exhibitionId, DataResultCallBack<StaticResult> dataResultCallBack);
}
