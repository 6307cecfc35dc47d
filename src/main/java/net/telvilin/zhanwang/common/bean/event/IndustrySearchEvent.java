/*
 * Mutable holder of an integer code and a string payload. The constructor takes the int first,
 * then the string stored in the field named params.
 */
package net.telvilin.zhanwang.common.bean.event;

public class IndustrySearchEvent {

    private int what;
    private String params;

    public IndustrySearchEvent(int what, String params) {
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
