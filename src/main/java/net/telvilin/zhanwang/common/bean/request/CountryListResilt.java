/*
 * Wraps a status, a message and a list of entries, each an id and a name, read through getters
 * only.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Countries, or the cities of one country (pcs/city_screen/getcountry.json, getcity.json).
 */
public class CountryListResilt {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * 0 when no value is set, since an int cannot be null.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
