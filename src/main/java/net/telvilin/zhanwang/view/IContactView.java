/*
 * ID card callbacks: detail loading, and deletion, which has no success payload.
 * IExhibitorUploadView extends this contract.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;

public interface IContactView extends IView {
    void getIdCardDetailSuccess(IdCardDetail data);

    void getIdCardDetailFaild(String msg);

    void deleteCardSuccess();

    void deleteCardFaild(String msg);
}
