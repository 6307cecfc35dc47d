package net.telvilin.zhanwang.common.bean.request;

/**
 * Asks for the cities of one country.
 */
public class CityBean {

    private int parentId;

    public CityBean(int parentId) {
        this.parentId = parentId;
    }
}
