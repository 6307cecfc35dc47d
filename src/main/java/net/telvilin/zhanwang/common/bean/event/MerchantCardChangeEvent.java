/*
 * Mutable holder of a string payload and an integer code. The default constructor leaves them null
 * and 0, so callers must use the setters.
 */
package net.telvilin.zhanwang.common.bean.event;

public class MerchantCardChangeEvent {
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
