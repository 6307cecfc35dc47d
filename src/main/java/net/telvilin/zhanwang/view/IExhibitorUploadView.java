/*
 * Extends IContactView, so implementors must also handle ID card detail and deletion.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IExhibitorUploadView extends IContactView {
    void exhibitorCardUpdateSuccess(StaticResult result);

    void exhibitorCardUpdateFaild(String msg);
}
