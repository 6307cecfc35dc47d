/*
 * Holds two industry lists under data, one for merchant and one for service, plus a leftCount.
 * Each IndustryData entry pairs a second-level id and name with a third-level id and name.
 * IndustryData is Serializable and is also the element type of IndustryType2Result's list.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/get_exhibition_view_industry.json, user/get_industry_list.json. The industries the
 * user is interested in, as exhibitor and as service user.
 */
public class IndustryTypeResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * leftCount is how many more times the choice may be changed.
     */
    public static class Data {

        /**
         * leftCount is a primitive int, so a missing value reads as 0.
         */
        private int leftCount;
        private List<IndustryData> zwMerchantIndustryList;
        /**
         * The two lists share the IndustryData type, and either can be empty or null without the
         * other being so.
         */
        private List<IndustryData> zwServiceIndustryList;

        public int getLeftCount() {
            return leftCount;
        }

        public List<IndustryData> getZwMerchantIndustryList() {
            return zwMerchantIndustryList;
        }

        public List<IndustryData> getZwServiceIndustryList() {
            return zwServiceIndustryList;
        }
    }

    /**
     * IndustryData has no setters and no declared constructor, so its values are set only when the
     * reply is filled.
     */
    public static class IndustryData implements Serializable {

        private int secondIndustryId;
        private String secondIndustryName;
        private int thirdIndustryId;
        private String thirdIndustryName;

        public int getSecondIndustryId() {
            return secondIndustryId;
        }

        public String getSecondIndustryName() {
            return secondIndustryName;
        }

        public int getThirdIndustryId() {
            return thirdIndustryId;
        }

        public String getThirdIndustryName() {
            return thirdIndustryName;
        }
    }
}
