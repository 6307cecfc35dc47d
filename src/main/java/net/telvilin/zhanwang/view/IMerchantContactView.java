/*
 * Declares the same getMerchantContact callback pair as IIndustryDetailsView, so one
 * implementation can serve both interfaces.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;

public interface IMerchantContactView extends IView {


    //获取营业执照，法人照片，法人姓名
    void getMerchantContactSuccess(MerchantContactIdCard result);

    void getMerchantContactFaild(String msg);
}
