/*
 * Mutable holder of a string payload and an integer code, both passed to the constructor. The what
 * field is declared after the constructor, which Java allows.
 */
package net.telvilin.zhanwang.common.bean.event;

public class CatalogueSearchEvent {
    private String param;
    public CatalogueSearchEvent(String param, int what) {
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
