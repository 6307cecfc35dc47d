/*
 * Mutable holder of a string payload and an integer code. Only the implicit constructor exists, so
 * the values start as null and 0.
 */
package net.telvilin.zhanwang.common.bean.event;

public class MerchantProductShowEvent {
    private String param;
    private int what;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
