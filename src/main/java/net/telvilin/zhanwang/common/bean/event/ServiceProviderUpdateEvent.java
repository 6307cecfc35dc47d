/*
 * Mutable holder of a string payload and an integer code. The constructor sets both from its
 * arguments, and each field has one getter and one setter.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ServiceProviderUpdateEvent {

    private String param;
    private int what;

    public ServiceProviderUpdateEvent(String param, int what) {
        this.param = param;
        this.what = what;
    }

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
