/*
 * Holds the user's certification status and identity, under status and msg.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/authentication/authentication_status.json. authenticationStatus: 0 none, 1 in
 * review, 2 approved, 3 rejected.
 */
public class AuthenticationResult {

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

    public static class DataBean {

        /**
         * A reply without this key leaves 0, which reads the same as "none".
         */
        private int authenticationStatus;
        /**
         * An int here, while UserRequest sends identityId as a String.
         */
        private int identityId;

        public int getAuthenticationStatus() {
            return authenticationStatus;
        }

        public int getIdentityId() {
            return identityId;
        }
    }
}
