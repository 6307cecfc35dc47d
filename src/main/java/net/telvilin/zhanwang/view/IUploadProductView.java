/*
 * Declares one callback pair: product insertion reports a StaticResult on success and a message
 * string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IUploadProductView extends IView {
    void insertProductSuccess(StaticResult resultBean);
    void insertProductFaild(String meg);
}
