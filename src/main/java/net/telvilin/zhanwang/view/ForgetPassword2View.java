/*
 * Second-step password reset callback: verification yields a StaticResult or a failure message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ForgetPassword2View extends IView {
    void onVerifySuccess(StaticResult result);

    void onVerifyFailed(String msg);
}
