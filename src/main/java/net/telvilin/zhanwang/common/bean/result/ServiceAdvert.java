/*
 * Carries the advert images as a plain list of url strings under data, next to status and msg. The
 * data list may be null.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of service/provider/advert.json. Advert image urls.
 */
public class ServiceAdvert {

    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
