/*
 * Declares six paired callbacks that an implementing view must supply on top of IView. Each
 * success method receives a result object: MyReleaseBean, UserDetail, MerchantContactIdCard,
 * MerchantProductCover, CompanyProfile or StaticResult. Each matching failure method receives only
 * a message string. Nothing here fixes the order in which the pairs are invoked, so the
 * implementor should handle each pair on its own.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IIndustryDetailsView extends IView {

    //获取动态
    void merchantDynamicSuccess(MyReleaseBean resultBean);

    void merchantDynamicFailed(String msg);

    //获取会员
    void gerUserDetailsSuccess(UserDetail resultBean);

    void gerUserDetailsFaild(String meg);


    //获取营业执照，法人照片，法人姓名
    void getMerchantContactSuccess(MerchantContactIdCard result);

    void getMerchantContactFaild(String msg);


    //获取产品封面
    void getProductCoverSuccess(MerchantProductCover result);

    void getProductCoverFaild(String msg);

    //获取企业介绍
    void getCompanyInstructionsSuccess(CompanyProfile companyProfile);

    void getCompanyInstructionsFaild(String msg);

    //收藏/取消收藏
    void collectionSuccess(StaticResult resultBean);

    /**
     * Collection toggling reports its outcome through the generic StaticResult rather than a
     * dedicated bean.
     */
    void collectionFaild(String meg);

}
