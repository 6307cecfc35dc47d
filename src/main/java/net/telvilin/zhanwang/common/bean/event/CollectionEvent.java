/*
 * Mutable holder of a string payload and an integer code. The constructor sets both, and the what
 * field is declared after the constructor that assigns it.
 */
package net.telvilin.zhanwang.common.bean.event;

public class CollectionEvent {
    private String param;

    public CollectionEvent(String param,int what) {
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
