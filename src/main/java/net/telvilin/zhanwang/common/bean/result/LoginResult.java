/*
 * Holds the login reply, whose data carries the userId and the uuid session string.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of login.json.
 */
public class LoginResult {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The session: a non-empty uuid means logged in.
     */
    public static class DataBean {

        /**
         * userId is a primitive int and reads 0 when the reply leaves it out.
         */
        private int userId;
        private String uuid;

        public int getUserId() {
            return userId;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
