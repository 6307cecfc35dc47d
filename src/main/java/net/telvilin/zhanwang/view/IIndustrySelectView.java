/*
 * Declares one callback pair: getIndustrySortSuccess receives an IndustrySort result, and
 * getIndustrySortFailed receives a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;

public interface IIndustrySelectView extends IView {

    void getIndustrySortSuccess(IndustrySort result);

    void getIndustrySortFailed(String msg);
}
