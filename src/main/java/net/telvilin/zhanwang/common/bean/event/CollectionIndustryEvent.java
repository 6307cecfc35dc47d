/*
 * Mutable holder of a string payload and an integer code. The constructor assigns both, and either
 * can be overwritten afterwards through the matching setter.
 */
package net.telvilin.zhanwang.common.bean.event;

public class CollectionIndustryEvent {
    private String param;

    public CollectionIndustryEvent(String param, int what) {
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
