/*
 * Declares three spell operations: updating status, setting top and deleting. All three take the
 * same SpellTopRequest type and report a StaticResult, so one request type serves every operation.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ISpellSettingModel extends IModel {
    void updateSpellStatus(SpellTopRequest spellTopRequest, DataResultCallBack<StaticResult> dataResultCallBack);
    void setSpellTop(SpellTopRequest spellTopRequest, DataResultCallBack<StaticResult> dataResultCallBack);
    void deleteSpell(SpellTopRequest spellTopRequest, DataResultCallBack<StaticResult> dataResultCallBack);
}
