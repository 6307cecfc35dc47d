/*
 * Mutable holder of a string payload and an integer code. The constructor sets both in
 * string-then-int order, and getters and setters read or replace each field.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ExhibitionCollectionChangeEvent {
    private String param;
    public ExhibitionCollectionChangeEvent(String param, int what) {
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
