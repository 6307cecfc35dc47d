/*
 * Holder of an integer code and a string payload. The constructor sets only the code, so the
 * string stays null until setParam is called.
 */
package net.telvilin.zhanwang.common.bean.event;

public class NavEvent {
    private String param;

    public NavEvent(int what) {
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
