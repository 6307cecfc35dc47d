/*
 * Lists the phone cards of the user's merchant. Each Data entry has an int id, and the merchant,
 * contacts, post, phone and mail as text. Data is Serializable so that a whole card can be handed
 * on.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of merchant/card/user_phone_list.json. The phone cards of the user's merchant.
 */
public class UserCardResult {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable: UserCardActivity gets it as the "data" extra.
     */
    public static class Data implements Serializable {

        /**
         * The only numeric field; all other card values are Strings.
         */
        private int id;
        private String merchantName;
        private String contacts;
        private String post;
        private String phone;
        private String mail;

        public int getId() {
            return id;
        }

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

        public String getMail() {
            return mail;
        }
    }
}
