/*
 * Declares a share code list pair receiving a ShareCodeResult and a payment pair receiving a
 * StaticResult. Both failures take a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IShareCodeView extends IView {
    void getShareCodeListSuccess(ShareCodeResult result);
    void getShareCodeListFaild(String msg);

    void paySuccess(StaticResult resultBean);
    void payFaild(String meg);
}
