/*
 * Declares the spell-list model contract: one call that takes a PageQuery and answers with a
 * SpellListResult through its callback.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;

/**
 * 拼单列表model接口定义
 */

public interface ISpellListModel extends IModel {
    void getSpellList(PageQuery query, DataResultCallBack<SpellListResult> callBack);
}
