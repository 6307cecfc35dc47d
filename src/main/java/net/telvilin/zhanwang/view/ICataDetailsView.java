/*
 * Largest detail-screen contract in this package. It pairs success and failure callbacks for ID
 * card list and detail, company instructions, user details, two kinds of product cover, user core,
 * like toggling, contact sending and company info. A presenter reports each request through its
 * own pair, so an implementor must handle all of them, even for requests the screen never issues.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface ICataDetailsView extends IView {
    void getIdCardListSuccess(IdCardListResult result);

    void getIdCardListFaild(String msg);

    void getIdCardDetailSuccess(IdCardDetail data);

    void getIdCardDetailFaild(String msg);

    void getCompanyInstructionsSuccess(CompanyProfile profile);

    void getCompanyInstructionsFaild(String msg);

    void gerUserDetailsSuccess(UserDetail result);

    void gerUserDetailsFaild(String msg);

    /**
     * Two product cover requests exist: this one yields ProductCover, the merchant variant yields
     * MerchantProductCover.
     */
    void getProductCoverSuccess(ProductCover productCover);

    void getProductCoverFaild(String msg);

    /**
     * In IHomeView, gerUserCoreSuccess receives a User; here it receives an AuthenticationResult.
     */
    void gerUserCoreSuccess(AuthenticationResult result);

    void gerUserCoreFaild(String msg);

    /**
     * Both the like toggle and contact sending report only a generic StaticResult.
     */
    void changeLikeSuccess(StaticResult result);

    void changeLikeFaild(String msg);

    void sendContactSuccess(StaticResult data);

    void sendContactFaild(String msg);

    void getMerchantProductCoverSuccess(MerchantProductCover cover);

    void getMerchantProductCoverFaild(String msg);

    /**
     * Receives the whole ExhibitorDetailsBean, while ExhibitorDetailView and IExhibitorInfoView
     * receive only its nested Exhibitor.
     */
    void getCompanyInfoSuccess(ExhibitorDetailsBean info);

    void getCompanyInfoFaild(String msg);
}
