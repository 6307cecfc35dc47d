/*
 * Mutable holder of a boolean and an integer code, both set by the constructor. The boolean getter
 * is named getParam, not isParam.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ScoreUpdateEvent {

    public ScoreUpdateEvent(boolean param, int what) {
        this.param = param;
        this.what = what;
    }

    private boolean param;
    private int what;

    public boolean getParam() {
        return param;
    }

    public void setParam(boolean param) {
        this.param = param;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

}
