/*
 * Write-only update for one phone card: an int id picks the card, and the other fields carry the
 * new contact, post, phone, mail and merchant name values.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Updates one of the merchant's phone cards.
 */
public class UpdateCardRequest {

    /**
     * Defaults to 0 if setId is not called; the class itself does no check.
     */
    private int id;
    private String contacts;
    private String post;
    private String phone;
    private String mail;
    private String merchantName;

    public void setId(int id) {
        this.id = id;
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

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
