/*
 * Mutable holder of a single boolean, set by the constructor and read through isParams.
 */
package net.telvilin.zhanwang.common.bean.event;

public class LoginFaildEvent {
    private boolean params;

    public LoginFaildEvent(boolean params) {
        this.params = params;
    }

    public boolean isParams() {
        return params;
    }

    public void setParams(boolean params) {
        this.params = params;
    }
}
