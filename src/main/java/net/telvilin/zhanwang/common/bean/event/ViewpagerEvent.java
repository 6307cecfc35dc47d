/*
 * Mutable holder of an integer code and a string payload. The constructor takes the code first,
 * and getParams and setParams expose the string.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ViewpagerEvent {
    private int what;
    private String params;

    public ViewpagerEvent(int what, String params) {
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
