/*
 * Mutable holder of a string payload and an integer code. The constructor sets both in
 * string-then-int order, and plain accessors read or replace each one.
 */
package net.telvilin.zhanwang.common.bean.event;

/**
 * 计划注册
 */
public class PlanRegisterEvent {
    private String param;
    public PlanRegisterEvent(String param, int what) {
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
