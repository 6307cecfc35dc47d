/*
 * Mutable holder of a string payload and an integer code. The constructor fills both, and the
 * setters let a receiver reuse or alter the instance.
 */
package net.telvilin.zhanwang.common.bean.event;

public class HomeRefreshEvent {
    private String param;
    public HomeRefreshEvent(String param, int what) {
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
