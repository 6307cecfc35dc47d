/*
 * Holds the matched exhibition names as objects with a single name field, not as plain strings; a
 * missing data key leaves the list null.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition/fuzzy_result.json, exhibition/plan/fuzzy_result.json. Exhibition names
 * matching the typed text.
 */
public class ExhibitorFuzzy {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read through getName(); null when an item lacks the key.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
