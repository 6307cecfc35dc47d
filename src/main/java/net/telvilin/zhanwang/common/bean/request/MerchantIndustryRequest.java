/*
 * Pairs a list of industry ids with a single default industry id. The no-argument constructor
 * leaves the list null and the default at 0 until the setters run. The two-argument constructor
 * stores the given list reference itself, so later changes to that list show here.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

public class MerchantIndustryRequest {
    List<Integer> industryList;
    int defaultIndustryId;

    public MerchantIndustryRequest() {
    }

    public MerchantIndustryRequest(List<Integer> industryList, int defaultIndustryId) {
        this.industryList = industryList;
        this.defaultIndustryId = defaultIndustryId;
    }

    public List<Integer> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<Integer> industryList) {
        this.industryList = industryList;
    }

    public int getDefaultIndustryId() {
        return defaultIndustryId;
    }

    public void setDefaultIndustryId(int defaultIndustryId) {
        this.defaultIndustryId = defaultIndustryId;
    }
}
