/*
 * Describes one planned exhibition inside a status, message and data envelope. Data holds the
 * descriptive text fields, a days-left count, the registration state and several lists. Three
 * small nested types give the list items: RatingData for scored lines and merchant categories,
 * LastImageData for image URLs, and IndustryData for similar industries as id and name pairs.
 * Nothing is computed here; every getter returns the stored value or reference.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * Detail of a planned exhibition (exhibition/plan/details.json).
 */
public class PlanDetailsBean {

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
     * A plain holder with getters only; any list field is null, not empty, when no value is set.
     */
    public static class Data {

        private String name;
        private String enName;
        private String url;
        private String country;
        private String city;
        private String hallName;
        /**
         * Time stamps as text.
         */
        private String startTime;
        private String endTime;
        /**
         * Stored as given and not computed from startTime here, so nothing keeps the two in step.
         */
        private int leftDays;
        private String holdingCycle;
        private String sponsor;
        private String sponsorUrl;
        private String profile;
        private String scope;
        private String lightSpot;
        private String audienceCategory;
        private String lastExhibition;
        /**
         * Industry categories.
         */
        private List<String> string;
        /**
         * Shares RatingData with merchantCategoryList, so a change to RatingData affects both
         * lists.
         */
        private List<RatingData> exhibitionRatingList;
        private List<RatingData> merchantCategoryList;
        /**
         * Both image lists share LastImageData, which holds only a url.
         */
        private List<LastImageData> lastImagesVoList;
        private List<LastImageData> scopeImagesVoList;
        /**
         * Each item carries an id and a name; the list is null, not empty, when no value is set.
         */
        private List<IndustryData> similarIndustries;
        /**
         * Visitor registration state: 0 opens the admission screen, 1 and 4 the registration.
         */
        private int joinStatus;
        /**
         * Separate from joinStatus; this class sets no rule between the two.
         */
        private boolean hasAttend;

        public String getName() {
            return name;
        }

        public String getEnName() {
            return enName;
        }

        public String getUrl() {
            return url;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getHallName() {
            return hallName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public String getHoldingCycle() {
            return holdingCycle;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getSponsorUrl() {
            return sponsorUrl;
        }

        public String getProfile() {
            return profile;
        }

        public String getScope() {
            return scope;
        }

        public String getLightSpot() {
            return lightSpot;
        }

        public String getAudienceCategory() {
            return audienceCategory;
        }

        public String getLastExhibition() {
            return lastExhibition;
        }

        /**
         * Returns the list reference itself, so changes made to it show in this object.
         */
        public List<String> getString() {
            return string;
        }

        public List<RatingData> getExhibitionRatingList() {
            return exhibitionRatingList;
        }

        public List<RatingData> getMerchantCategoryList() {
            return merchantCategoryList;
        }

        public List<LastImageData> getLastImagesVoList() {
            return lastImagesVoList;
        }

        public List<LastImageData> getScopeImagesVoList() {
            return scopeImagesVoList;
        }

        public List<IndustryData> getSimilarIndustries() {
            return similarIndustries;
        }

        /**
         * Returns the raw code; this class gives no meaning to values other than those listed
         * above.
         */
        public int getJoinStatus() {
            return joinStatus;
        }

        public boolean isHasAttend() {
            return hasAttend;
        }
    }

    public static class IndustryData {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class LastImageData {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Nothing links score to percent. Each is stored as given, so a score of 4.5 and a percent of
     * 90 are two separate values.
     */
    public static class RatingData {

        private String description;
        /**
         * A float, so 4.5 is held exactly but 4.3 is rounded to the nearest float.
         */
        private float score;
        /**
         * A whole number; an int cannot hold a fraction such as 87.5.
         */
        private int percent;

        public String getDescription() {
            return description;
        }

        public float getScore() {
            return score;
        }

        public int getPercent() {
            return percent;
        }
    }
}
