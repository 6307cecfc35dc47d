/*
 * Returns a renewal order's number as data.orderNum under the usual status and message; data is
 * null, and so is the number, when the reply carries neither.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of pc/order/create_renewal.json.
 */
public class OrderRenewalResult {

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

        private String orderNum;

        public String getOrderNum() {
            return orderNum;
        }
    }
}
