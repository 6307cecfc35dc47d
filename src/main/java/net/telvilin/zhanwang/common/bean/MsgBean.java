/*
 * Carries a status, a message and a page of inquiry entries. Each entry holds the sender's contact
 * details, the demand text, a cover image and a creation time as text, plus a selection flag that
 * the client toggles.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * A page of delivered inquiries (user/delivery_list.json).
 */
public class MsgBean {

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

    public static class Data {

        private int id;
        private String name;
        private String userName;
        private String phone;
        private String email;
        private String wechart;
        private String address;
        private String demand;
        private String coverImage;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String createTime;
        /**
         * Client-side selection state.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getWechart() {
            return wechart;
        }

        public String getAddress() {
            return address;
        }

        public String getDemand() {
            return demand;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * False by default; setCheck is the only method here that changes it.
         */
        public boolean isCheck() {
            return check;
        }

        /**
         * Changes the entry in place, so every list that holds this same object sees the new
         * selection.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
