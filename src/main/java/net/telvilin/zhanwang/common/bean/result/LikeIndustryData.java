/*
 * Wraps one list of IndustryTypeResult.IndustryData passed to its only constructor; the reference
 * is stored as given and can be replaced through setData.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

public class LikeIndustryData implements Serializable {

    List<IndustryTypeResult.IndustryData> data;

    public LikeIndustryData(List<IndustryTypeResult.IndustryData> data) {
        this.data = data;
    }

    public List<IndustryTypeResult.IndustryData> getData() {
        return data;
    }

    public void setData(List<IndustryTypeResult.IndustryData> data) {
        this.data = data;
    }
}
