/*
 * Write-only request for changing one merchant contact card. The card and merchant ids identify
 * the card, and the remaining fields carry its new values.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Updates one contact card of a merchant.
 */
public class MerchantCardUpdateRequest {

    /**
     * Both ids are Strings here, unlike the int id in UpdateCardRequest.
     */
    private String cardId;
    private String merchantId;
    private String contacts;
    private String post;
    /**
     * phone and telephone are separate fields, and neither is checked for format.
     */
    private String phone;
    private String telephone;
    private String mail;
    private String qq;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
