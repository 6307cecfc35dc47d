package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/get_merchant_industry.json. The industries the user's merchant is in.
 */
public class IndustryType2Result {

    private int status;
    private String msg;
    private List<IndustryTypeResult.IndustryData> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<IndustryTypeResult.IndustryData> getData() {
        return data;
    }
}
