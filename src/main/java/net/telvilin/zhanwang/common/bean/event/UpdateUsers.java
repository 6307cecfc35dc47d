/*
 * Mutable holder of a string payload and an integer code. There is no constructor, and the what
 * field is declared after its accessors.
 */
package net.telvilin.zhanwang.common.bean.event;

public class UpdateUsers {
    private String param;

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

    private int what;

}
