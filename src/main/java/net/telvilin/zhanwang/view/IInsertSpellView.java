/*
 * Declares insert and update callback pairs whose success methods both receive a StaticResult, so
 * the two are told apart only by which method is called.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInsertSpellView extends IView {
    void insertSpellSuccess(StaticResult resultBean);
    void insertSpellFaild(String meg);

    void upDateSpellSuccess(StaticResult resultBean);
    void upDateSpellFaild(String meg);
}
