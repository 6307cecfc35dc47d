/*
 * Holds the user's share-code summary. DataBean gives a total and an unbindCount, and its
 * exhibitionList holds one Data per exhibition with name, place, times, price, and bound and total
 * code counts. Each Data nests an Images object whose url is read through getImages().getUrl().
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of invite/exhibition_list.json. The exhibitions the user holds share codes for.
 */
public class DistributionResult {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private int unbindCount;
        private List<Data> exhibitionList;

        public int getTotal() {
            return total;
        }

        public int getUnbindCount() {
            return unbindCount;
        }

        public List<Data> getExhibitionList() {
            return exhibitionList;
        }
    }

    /**
     * startTime/endTime are "yyyy-MM-dd HH:mm:ss"; bindSize of total codes are bound.
     */
    public static class Data {

        private int exhibitionId;
        private String exhibitionName;
        private int exhibitorId;
        private Images images;
        private String city;
        private String country;
        /**
         * Kept as text. Parse it with the pattern "yyyy-MM-dd HH:mm:ss" before comparing times;
         * string comparison orders values correctly only while every value keeps that fixed width.
         */
        private String startTime;
        private String endTime;
        /**
         * This is a double, so a price like 0.1 may not be stored exactly; format it before
         * showing.
         */
        private double price;
        /**
         * The unbound codes of one exhibition are total minus bindSize: a total of 10 with a
         * bindSize of 4 leaves 6 unbound.
         */
        private int bindSize;
        private int total;

        public int getExhibitionId() {
            return exhibitionId;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        /**
         * Null when the reply has no images key.
         */
        public Images getImages() {
            return images;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getPrice() {
            return price;
        }

        public int getBindSize() {
            return bindSize;
        }

        public int getTotal() {
            return total;
        }

        public static class Images {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
