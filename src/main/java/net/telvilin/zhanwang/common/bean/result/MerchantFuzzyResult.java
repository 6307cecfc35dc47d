/*
 * Holds a name-search reply as a status, a message and a list of DataBean entries that each carry
 * only a name; data is null when the reply leaves it out.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/fuzzy_result.json. Merchant names matching the typed text.
 */
public class MerchantFuzzyResult {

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

        private String name;

        public String getName() {
            return name;
        }
    }
}
