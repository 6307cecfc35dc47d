/*
 * Holds a parsed payment reply: status and msg, plus a DataBean with the signed parameters an app
 * payment call needs and payType. Every field is read only through getters, and a key missing from
 * the reply leaves 0 or null.
 */
package net.telvilin.zhanwang.common.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters of an order (order/wxPayApp.json). payType 1 = fully paid with score.
 */
public class WXPayPrams {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is "package", which is a Java keyword, so the field takes another name and
         * this Gson annotation maps it back.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private int payType;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public int getPayType() {
            return payType;
        }
    }
}
