/*
 * Declares one callback pair: success receives an IntegralBean, and failure receives a message
 * string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.IntegralBean;

public interface IIntegralView extends IView {
    void getIntegralSuccess(IntegralBean resultBean);
    void getIntegralFaild(String meg);
}
