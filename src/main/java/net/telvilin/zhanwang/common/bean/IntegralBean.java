/*
 * Gson model of one page of 会展币 records: Data wraps the list, and each Lists entry carries
 * createtime, describe, integralCount and remaining, all read-only.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * A page of the user's score (会展币) records.
 */
public class IntegralBean {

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

        /**
         * null when the reply has no list, so check before iterating.
         */
        private List<Lists> list;

        public List<Lists> getList() {
            return list;
        }
    }

    public static class Lists {

        /**
         * Epoch milliseconds as text.
         */
        private String createtime;
        private String describe;
        private int integralCount;
        private int remaining;

        /**
         * Parse with Long.parseLong before formatting; for example "1000" is one second after the
         * epoch.
         */
        public String getCreatetime() {
            return createtime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getIntegralCount() {
            return integralCount;
        }

        public int getRemaining() {
            return remaining;
        }
    }
}
