/*
 * Holds the home-page reply: data bundles a list of banner urls and a list of hot exhibitions.
 * Each exhibition has an id, name, image, price, city, start and end, merchant count and a
 * collection flag. Only the collection flag can be changed after filling.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibition_hot_list.json. The home page banners and hot exhibitions.
 */
public class HomeHotResult {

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
     * string holds the banner image urls.
     */
    public static class Data {

        private List<String> string;
        private List<ExhibitionVoList> exhibitionVoList;

        public List<String> getString() {
            return string;
        }

        public List<ExhibitionVoList> getExhibitionVoList() {
            return exhibitionVoList;
        }
    }

    /**
     * price × 10 is shown as 会展币; startTime/endTime are timestamps.
     */
    public static class ExhibitionVoList {

        private int id;
        private String name;
        private String imageUrl;
        private double price;
        private String city;
        /**
         * startTime and endTime are Strings, so they must be parsed before any date arithmetic.
         */
        private String startTime;
        private String endTime;
        /**
         * merchantCount arrives as a String, not a number, so parse it before comparing or adding.
         */
        private String merchantCount;
        private boolean collection;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getCity() {
            return city;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMerchantCount() {
            return merchantCount;
        }

        /**
         * The getter is named getCollection, not isCollection as in ExhibitorVoList, so code that
         * expects one naming pattern must handle both.
         */
        public boolean getCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}
