/*
 * Holds the user's business cards: data wraps cardList. Each CardList entry carries contact fields
 * plus merchant name, address and requirement text. CardList is Serializable, so an entry can be
 * passed whole between screens.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/card/list.json. The user's own business cards.
 */
public class IdCardListResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<CardList> cardList;

        public List<CardList> getCardList() {
            return cardList;
        }
    }

    /**
     * Serializable: AddContactActivty gets it as the "contact" extra; an empty one means a new
     * card.
     */
    public static class CardList implements Serializable {

        /**
         * id is a primitive int, so it stays 0 in a CardList with nothing set.
         */
        private int id;
        private String contacts;
        private String post;
        private String phone;
        private String telephone;
        private String qq;
        private String mail;
        /**
         * Compared with IdCardDetail.DataBean, this card adds merchantName, address and
         * requirement and has no status field.
         */
        private String merchantName;
        private String address;
        private String requirement;

        public int getId() {
            return id;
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

        public String getQq() {
            return qq;
        }

        public String getMail() {
            return mail;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getAddress() {
            return address;
        }

        public String getRequirement() {
            return requirement;
        }
    }
}
