/*
 * Mutable holder of an integer code and a string payload. The constructor takes the code first,
 * and the string field is named params rather than param.
 */
package net.telvilin.zhanwang.common.bean.event;

public class RefreshTabEvent {
    private int what;
    private String params;

    public RefreshTabEvent(int what, String params) {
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
