/*
 * ID card list callbacks: the list itself, and deletion, which returns a StaticResult or a failure
 * message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IIdCardListView extends IView {
    void getIdCardListSuccess(IdCardListResult result);

    void getIdCardListFaild(String msg);

    void deleteSuccess(StaticResult data);

    void deleteFaild(String msg);
}
