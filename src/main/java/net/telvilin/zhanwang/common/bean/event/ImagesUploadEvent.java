/*
 * Mutable holder of a string payload and an integer code. With no explicit constructor, the values
 * are null and 0 until the setters assign them.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ImagesUploadEvent {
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
