/*
 * Takes all ten card values through one constructor and has no setters or getters, so a request
 * cannot change once it is built.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Creates or updates one of the user's business cards (cardId 0 = new card).
 */
public class AddContactRequest {

    private int cardId;
    private String contacts;
    private String post;
    private String phone;
    private String telephone;
    private String qq;
    private String mail;
    private String merchantName;
    private String address;
    private String requirement;

    /**
     * Parameters follow the field order. Almost all are Strings, so swapping two of them, such as
     * phone and telephone, still compiles and goes unnoticed.
     */
    public AddContactRequest(int cardId, String contacts, String post, String phone, String telephone, String qq, String mail, String merchantName, String address, String requirement) {
        this.cardId = cardId;
        this.contacts = contacts;
        this.post = post;
        this.phone = phone;
        this.telephone = telephone;
        this.qq = qq;
        this.mail = mail;
        this.merchantName = merchantName;
        this.address = address;
        this.requirement = requirement;
    }
}
