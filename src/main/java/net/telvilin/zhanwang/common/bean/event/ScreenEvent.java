package net.telvilin.zhanwang.common.bean.event;

import java.util.HashMap;

/**
 * Filter choice or refresh signal (what 10 / 20); param holds the filter values by name. The map
 * is raw because senders pass maps of String or Object values, and readers take String values.
 */
public class ScreenEvent {

    private int what;
    private HashMap param;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public HashMap getParam() {
        return param;
    }

    public void setParam(HashMap param) {
        this.param = param;
    }
}
