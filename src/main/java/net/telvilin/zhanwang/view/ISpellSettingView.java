/*
 * Declares three callback pairs for setting top, status update and deletion. Each success receives
 * a StaticResult and each failure a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface ISpellSettingView extends IView {
    void setSpellTopSuccess(StaticResult success);
    void setSpellTopFaild(String msg);

    void updateSpellStatusSuccess(StaticResult resultBean);
    void updateSpellStatusFaild(String meg);

    void deleteSpellSuccess(StaticResult resultBean);
    void deleteSpellFaild(String meg);
}
