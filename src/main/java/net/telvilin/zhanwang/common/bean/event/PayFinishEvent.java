/*
 * Mutable holder of a string payload and an integer code. Both come from the constructor, and each
 * has a plain getter and setter.
 */
package net.telvilin.zhanwang.common.bean.event;

public class PayFinishEvent {
    private String param;
    public PayFinishEvent(String param, int what) {
        this.param = param;
        this.what = what;
    }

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
