/*
 * Holds a status code, a message and a list of package entries. Each entry carries an id, a name,
 * a description and a price, and all of them are read through getters only.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * Membership packages (member/get_member.json).
 */
public class MemberBean {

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
     * A plain holder; when no value is set, id is 0, price is 0.0 and the text fields are null.
     */
    public static class Data {

        private int id;
        private String name;
        /**
         * Lines separated by ";".
         */
        private String description;
        /**
         * A double, so a price such as 9.9 is held as the nearest binary fraction; format it
         * before showing it.
         */
        private double newPrice;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public double getNewPrice() {
            return newPrice;
        }
    }
}
