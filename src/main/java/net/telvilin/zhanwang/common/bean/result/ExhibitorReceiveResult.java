/*
 * Carries the decoded notice-list reply: status and msg, then data wrapping resultList. Each entry
 * describes one notice about an exhibitor at an exhibition, with its merchant, cover image,
 * exposition text, price, creation time and read state. The nested types are plain read-only
 * holders. Nothing here computes or checks values, and unset references stay null.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/get_exhibitor_receive_list.json. Notices about exhibitors sent to the user.
 */
public class ExhibitorReceiveResult {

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

    public static class Data {

        private List<ResultList> resultList;

        public List<ResultList> getResultList() {
            return resultList;
        }
    }

    /**
     * readStatus "0" = unread.
     */
    public static class ResultList {

        private int id;
        private int exhibitionId;
        private String exhibitionName;
        private int exhibitorId;
        private int merchantId;
        private String merchantName;
        private String coverImage;
        private String exposition;
        /**
         * price is a double, so compare it with a tolerance rather than with ==.
         */
        private double price;
        /**
         * created stays the raw string from the reply, and no date parsing happens here.
         */
        private String created;
        /**
         * readStatus is a String, not an int, so a test for unread must compare against the string
         * "0", not the number 0.
         */
        private String readStatus;

        public int getId() {
            return id;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getExposition() {
            return exposition;
        }

        public double getPrice() {
            return price;
        }

        public String getCreated() {
            return created;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }
}
