/*
 * Declares one callback pair whose success receives a SpellListResult, a different type from the
 * SpellList used by the other spell list views.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;

public interface ISpellView extends IView {
    void getSpellListSuccess(SpellListResult result);
    void getSpellListFaild(String msg);
}
