/*
 * Holds ids and contact values as Strings, all set once by the constructor with no way to change
 * them later.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Creates or updates one contact card of an exhibitor.
 */
public class BatchRequest {

    private String exhibitionId;
    private String cardId;
    private String contacts;
    private String mail;
    private String phone;
    private String post;
    private String telephone;
    private String qq;

    /**
     * The argument order is exhibitionId, cardId, contacts, mail, phone, post, telephone, qq. All
     * are Strings, so a swap still compiles.
     */
    public BatchRequest(String exhibitionId, String cardId, String contacts, String mail, String phone, String post, String telephone, String qq) {
        this.exhibitionId = exhibitionId;
        this.cardId = cardId;
        this.contacts = contacts;
        this.mail = mail;
        this.phone = phone;
        this.post = post;
        this.telephone = telephone;
        this.qq = qq;
    }
}
