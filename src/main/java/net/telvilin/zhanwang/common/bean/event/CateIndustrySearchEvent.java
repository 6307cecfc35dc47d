/*
 * Mutable holder of an integer code and a string payload. The constructor takes the code first,
 * the reverse of the string-first constructors in this package.
 */
package net.telvilin.zhanwang.common.bean.event;

public class CateIndustrySearchEvent {
    private int what;
    private String params;

    public CateIndustrySearchEvent(int what, String params) {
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
