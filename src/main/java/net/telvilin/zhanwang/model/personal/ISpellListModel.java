/*
 * Declares one call that fetches a SpellList for a ProviderRequest and hands it to the callback.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.SpellList;

public interface ISpellListModel extends IModel {
    void spellList(ProviderRequest request, DataResultCallBack<SpellList> spellListDataResultCallBack);
}
