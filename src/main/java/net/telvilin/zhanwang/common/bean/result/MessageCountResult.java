/*
 * Returns the unread message total as data.total under the usual status and message; total reads 0
 * both when nothing is unread and when the key is missing.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/message/unread_count.json.
 */
public class MessageCountResult {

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

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
