/*
 * Gson model for a list of exhibitions. The data array maps straight to ResultBean items; the
 * empty DataBean only encloses that class. Every field has only a getter except collection, which
 * has a setter.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * A page of exhibitions (catalogue editions); data is the list itself.
 */
public class ExhibitionListBean {

    private int status;
    private String msg;
    private List<DataBean.ResultBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean.ResultBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson turns each element of the data array into one ResultBean.
         */
        public static class ResultBean {

            private int id;
            private String name;
            private String imageUrl;
            /**
             * In yuan; shown as price * 10 会展币.
             */
            private double price;
            private String country;
            private String city;
            /**
             * Time stamps as text, formatted by DateUtils.timeStamp2Date.
             */
            private String startTime;
            private String endTime;
            private String newStartTime;
            private String newEndTime;
            /**
             * 0 normal, 1 postponed, 2 cancelled.
             */
            private int developingState;
            /**
             * Arrives as text, not as a number.
             */
            private String merchantCount;
            /**
             * Notice image url, "" when there is none.
             */
            private String announcementImages;
            /**
             * The only field with a setter, so the flag can be changed on an item already loaded
             * without a new request.
             */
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

            /**
             * Raw yuan; for example a price of 12.5 is shown as 125 会展币.
             */
            public double getPrice() {
                return price;
            }

            public String getCountry() {
                return country;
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

            public String getNewStartTime() {
                return newStartTime;
            }

            public String getNewEndTime() {
                return newEndTime;
            }

            /**
             * Compare with 0, 1 and 2 as documented on the field; no other value is described.
             */
            public int getDevelopingState() {
                return developingState;
            }

            public String getMerchantCount() {
                return merchantCount;
            }

            public String getAnnouncementImages() {
                return announcementImages;
            }

            public boolean isCollection() {
                return collection;
            }

            public void setCollection(boolean collection) {
                this.collection = collection;
            }
        }
    }
}
