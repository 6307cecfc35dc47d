/*
 * Declares one callback pair: a SpellList on success and a message string on failure.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.SpellList;

public interface ISpellListView extends IView {
    //获取评价
    void getSpellListSuccess(SpellList resultBean);
    void getSpellListFailed(String evg);
}
