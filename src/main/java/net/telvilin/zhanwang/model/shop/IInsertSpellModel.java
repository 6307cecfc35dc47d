/*
 * Declares the model contract for sending an InsertSpellRequest either as a new entry or as an
 * update, each answering asynchronously with a StaticResult through its callback.
 */
package net.telvilin.zhanwang.model.shop;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

/**
 * 发布信息model
 */

public interface IInsertSpellModel extends IModel{
    void insertSpell(InsertSpellRequest request, DataResultCallBack<StaticResult> callBack);
    void upDateSpell(InsertSpellRequest request, DataResultCallBack<StaticResult> callBack);
}
