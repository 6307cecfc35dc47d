/*
 * Mutable holder pairing a string payload with an integer code. The constructor sets both, and
 * each can be replaced later through its setter.
 */
package net.telvilin.zhanwang.common.bean.event;

public class AddIndustryEvent {
    private String param;
    private int what;

    public AddIndustryEvent(String param, int what) {
        this.param = param;
        this.what = what;
    }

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
