/*
 * Holds a list of contact cards under data. Each DataBean carries an id, contact name, post, phone
 * and telephone, mail, qq and its own status. DataBean is Serializable, so a single card can
 * travel between screens whole.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of exhibitor/card/details_list.json, merchant/card/details_list.json. Contact cards of an
 * exhibitor or a merchant.
 */
public class IdCardDetail {

    private int status;
    private String msg;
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

    /**
     * status 2 = shown on the public pages. Serializable: AddContactActivity gets it as the "data"
     * extra.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean declares no serialVersionUID, so Java derives one from the class shape, and
         * adding or changing fields changes it.
         */
        private int id;
        private String contacts;
        private String post;
        private String phone;
        private String telephone;
        private String mail;
        private String qq;
        /**
         * This status belongs to the card and is separate from the reply's top-level status. Both
         * are ints, and both default to 0 when missing.
         */
        private int status;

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

        public String getMail() {
            return mail;
        }

        public String getQq() {
            return qq;
        }

        public int getStatus() {
            return status;
        }
    }
}
