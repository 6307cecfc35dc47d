/*
 * Declares one callback pair: attending reports a StaticResult on success and a message string on
 * failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IReserveView extends IView {
    void attendSuccess(StaticResult resultBean);
    void attendFaild(String meg);
}
