package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/get_all_merchant_fuzzy_result.json. Merchant names matching the typed text.
 */
public class EnterpriseFuzzyResult {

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
