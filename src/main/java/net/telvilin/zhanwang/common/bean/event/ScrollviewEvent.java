/*
 * Mutable holder of an integer code and a string payload. The constructor receives the int before
 * the string, matching the order of the two field declarations.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ScrollviewEvent {
    private int what;
    private String params;

    public ScrollviewEvent(int what, String params) {
        this.what = what;
        this.params = params;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
