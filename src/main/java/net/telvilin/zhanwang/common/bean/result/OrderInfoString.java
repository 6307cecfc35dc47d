/*
 * Carries the payment answer for an order: a status and message around a Data with a pay type and
 * an order string. Check payType first, because orderString is used only when payType is not 1.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of order/alipayApp.json.
 */
public class OrderInfoString {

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
     * payType 1 = fully paid with score; otherwise orderString goes to Alipay.
     */
    public static class Data {

        private String orderString;
        private int payType;

        public String getOrderString() {
            return orderString;
        }

        public int getPayType() {
            return payType;
        }
    }
}
