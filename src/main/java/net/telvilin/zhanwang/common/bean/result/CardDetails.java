/*
 * Holds the contact card fields decoded from a card message, read only through getters. It has the
 * contact fields of CardDetailList.DataBean minus id, plus merchantName, address and requirement,
 * and it is not Parcelable.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * A business card as sent inside a card message (MessageResult.CardList.userCard, a JSON string).
 */
public class CardDetails {

    /**
     * A card without this key leaves it null.
     */
    private String merchantName;
    private String contacts;
    private String post;
    private String phone;
    private String telephone;
    private String mail;
    private String qq;
    private String address;
    private String requirement;

    public String getMerchantName() {
        return merchantName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPost() {
        return post;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMail() {
        return mail;
    }

    public String getQq() {
        return qq;
    }

    public String getAddress() {
        return address;
    }

    public String getRequirement() {
        return requirement;
    }
}
