/*
 * Holds a reply as a status, a message and a list of contact cards, where each DataBean has five
 * text fields that can only be read through getters.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/card/details_list.json. A merchant's contact cards.
 */
public class MerchantContactIdCard {

    private int status;
    private String msg;
    /**
     * Has no initializer, so it stays null when the reply has no data key; an empty list means the
     * merchant has no cards.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String contacts;
        private String post;
        private String phone;
        private String mail;
        private String qq;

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

        public String getQq() {
            return qq;
        }
    }
}
