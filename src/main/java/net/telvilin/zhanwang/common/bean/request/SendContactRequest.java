package net.telvilin.zhanwang.common.bean.request;

/**
 * Sends one of the user's business cards to a merchant.
 */
public class SendContactRequest {

    private int cardId;
    private int merchantId;

    public SendContactRequest(int cardId, int merchantId) {
        this.cardId = cardId;
        this.merchantId = merchantId;
    }
}
