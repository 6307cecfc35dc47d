/*
 * Exhibition catalogue callbacks: the list arrives already unwrapped to its ResultBean items.
 */
package net.telvilin.zhanwang.view;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;

public interface ICatalogueView extends IView {
    void getExhibitionListSuccess(List<ExhibitionListBean.DataBean.ResultBean> data);
    void getExhibitionListFailed(String msg);

    /**
     * Collecting an exhibition reports success with no payload.
     */
    void collectionExhibitionSuccess();

    void collectionExhibitionFailed(String msg);
}
