/*
 * Wraps a status, a message and a session made of a user id and a uuid. Both levels override
 * toString, so the whole response prints as one line with Data's text nested inside.
 */
package net.telvilin.zhanwang.common.bean;

/**
 * Session returned by the phone login and registration calls.
 */
public class SmsLogin {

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

    @Override
    public String toString() {
        // Adds data through Data.toString, or prints null when data is absent.
        return "SmsLogin{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {

        private int userId;
        private String uuid;

        public int getUserId() {
            return userId;
        }

        public String getUuid() {
            return uuid;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
