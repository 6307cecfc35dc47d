package net.telvilin.zhanwang.common.bean.event;

import java.util.HashMap;

/**
 * Filter choice of the industry drawer: what 10 = all merchants, 20 = new merchants; param holds
 * the filter values by name (country, city, yearTime, monthTime, industryId, ...).
 */
public class IndustryScreenEvent {

    private int what;
    private HashMap<String, String> param;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }
}
