/*
 * Callback contract an exhibitor detail screen implements to receive the outcomes of exhibitor
 * images, ID card detail, insert, product cover and company info requests. Each request reports
 * either a typed success payload or a failure message.
 */
package net.telvilin.zhanwang.view;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImage;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ExhibitorDetailView extends IView {
    void getExhibitorImagesSuccess(ExhibitorImage result);

    /**
     * This overload takes a list of ExhibitorDetailsBean.Images instead of an ExhibitorImage.
     * Implementors must handle both forms.
     */
    void getExhibitorImagesSuccess(List<ExhibitorDetailsBean.Images> result);

    void getExhibitorImagesFaild(String msg);

    void getIdCardDetailSuccess(IdCardDetail result);

    void getIdCardDetailFaild(String msg);

    void insertSuccess(StaticResult data);

    void insertFaild(String msg);

    void getProductCoverSuccess(ProductCover productCover);

    void getProductCoverFaild(String msg);

    /**
     * Receives the nested Exhibitor object, not the whole ExhibitorDetailsBean.
     */
    void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor info);

    void getCompanyInfoFaild(String msg);
}
