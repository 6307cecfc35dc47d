package net.telvilin.zhanwang.common.bean.request;

import java.util.Arrays;
import java.util.List;

/**
 * Industry ids the user picked; type "2" exhibitor / "3" service industries, or the
 * default industry of a merchant.
 */
public class LikeIndustryRequest {

    private List<Integer> industryList;
    private String type;
    private int defaultIndustryId;

    public LikeIndustryRequest(Integer[] industryList) {
        this.industryList = Arrays.asList(industryList);
    }

    public LikeIndustryRequest(Integer[] industryList, String type) {
        this.industryList = Arrays.asList(industryList);
        this.type = type;
    }

    public LikeIndustryRequest(List<Integer> industryList, int defaultIndustryId) {
        this.industryList = industryList;
        this.defaultIndustryId = defaultIndustryId;
    }
}
