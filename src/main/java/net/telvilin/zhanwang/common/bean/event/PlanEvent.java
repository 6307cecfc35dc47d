/*
 * Mutable holder of a string payload and an integer code. The constructor assigns both fields,
 * which the setters may later overwrite.
 */
package net.telvilin.zhanwang.common.bean.event;

public class PlanEvent {
    private String param;
    public PlanEvent(String param, int what) {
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
