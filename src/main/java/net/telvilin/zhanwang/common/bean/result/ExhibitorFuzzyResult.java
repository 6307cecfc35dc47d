/*
 * Holds the matched exhibitor names, each wrapped in an object whose only field is merchantName
 * rather than name.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibitor/fuzzy_result.json. Exhibitor names matching the typed text.
 */
public class ExhibitorFuzzyResult {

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
         * The key must be merchantName; an item keyed name would leave this null.
         */
        private String merchantName;

        public String getMerchantName() {
            return merchantName;
        }
    }
}
