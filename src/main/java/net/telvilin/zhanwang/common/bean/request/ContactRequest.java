/*
 * Takes the card values and exhibitionId in its constructor. cardId and exhibitorId are set
 * afterwards through setters, and they stay null if never set.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * One contact card of an exhibitor, sent in a batch (cards with a cardId are updated).
 */
public class ContactRequest {

    private String cardId;
    private String exhibitorId;
    private String exhibitionId;
    private String contacts;
    private String post;
    private String phone;
    private String telephone;
    private String qq;
    private String mail;

    /**
     * exhibitionId comes last among the arguments, though it is declared earlier among the fields.
     */
    public ContactRequest(String contacts, String post, String phone, String telephone, String qq, String mail, String exhibitionId) {
        this.contacts = contacts;
        this.post = post;
        this.phone = phone;
        this.telephone = telephone;
        this.qq = qq;
        this.mail = mail;
        this.exhibitionId = exhibitionId;
    }

    /**
     * If this is never called, cardId stays null.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
}
