/*
 * Holds the merchant id and name from the certification detail, under status and msg; missing keys
 * leave 0 or null.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/authentication/details.json.
 */
public class AuthenticationDetail {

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
         * An int here, while UpdateMerchantRequest takes a long.
         */
        private int merchantId;
        private String merchantName;

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }
    }
}
