/*
 * Mutable holder of a string payload and an integer code. Only the default constructor exists, so
 * the fields stay null and 0 until their setters run.
 */
package net.telvilin.zhanwang.common.bean.event;

public class CardUploadEvent {
    private String param;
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
