/*
 * Holds the user's child accounts, each with an id, name, company, head image, a status String and
 * a check flag that lives on the client.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/children/list.json.
 */
public class ChildUsers {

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
     * status "1" = enabled; check is the client-side selection.
     */
    public static class Data {

        private int childrenId;
        private String name;
        private String companyName;
        private String headImages;
        /**
         * This is a String, unlike the int status of the reply, so test for enabled with
         * "1".equals(status), not with ==.
         */
        private String status;
        private boolean check;

        public int getChildrenId() {
            return childrenId;
        }

        public String getName() {
            return name;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getHeadImages() {
            return headImages;
        }

        public String getStatus() {
            return status;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * This is the only setter, so check is the one field a list screen can flip after parsing.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
