/*
 * Delivery callbacks; success carries no data, failure carries a message.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;

public interface IDeliveryView extends IView {
    void deliveryMsgSuccess();

    void deliveryMsgFaild(String msg);
}
