/*
 * Wraps a status, a message and one order entry. The entry implements Serializable so it can
 * travel inside an Intent extra, so every field added to it must be serializable too, or passing
 * it on fails.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;

/**
 * The order created for a membership purchase or renewal.
 */
public class MemberPayBean {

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

    /**
     * Serializable: handed to MemberOrderActivity / MemberPayActivity as the "params" extra.
     */
    public static class Data implements Serializable {

        private String orderNum;
        private String name;
        /**
         * 0.0 when no value is set, since a primitive double cannot be null.
         */
        private double price;
        private int count;
        /**
         * Null when no value is set; check it before using it.
         */
        private String url;

        public String getOrderNum() {
            return orderNum;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }
    }
}
