/*
 * Wraps a status, a message and a list of exhibition entries. Each entry pairs the exhibition id
 * with the exhibitor and merchant ids, a name, an image, a hall, start and end times as text, a
 * price and a collection flag.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * The exhibitions a merchant takes part in (exhibition/user_part_list.json).
 */
public class MyReleaseBean {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * The exhibition id.
         */
        private int id;
        /**
         * Distinct from id, which is the exhibition's own id; keep the two apart when building
         * requests.
         */
        private int exhibitorId;
        private int merchantId;
        private String name;
        private String imageUrl;
        private String hallName;
        private String startTime;
        private String endTime;
        private double price;
        /**
         * Read through isCollection; stays false when no value is set.
         */
        private boolean collection;

        public int getId() {
            return id;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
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

        public double getPrice() {
            return price;
        }

        public boolean isCollection() {
            return collection;
        }
    }
}
