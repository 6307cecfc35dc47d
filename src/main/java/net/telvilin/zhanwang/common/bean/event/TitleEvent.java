/*
 * Mutable holder of a string payload and an integer code. The constructor assigns both, and the
 * fields are declared below it.
 */
package net.telvilin.zhanwang.common.bean.event;

public class TitleEvent {

    public TitleEvent(String param, int what) {
        this.param = param;
        this.what = what;
    }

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
