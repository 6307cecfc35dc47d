/*
 * Details of one spell: status and msg, then data with the merchant, contact, exhibition, hall,
 * size, times and type. Every value in data is a String, including size, both times and type. Any
 * arithmetic or date handling must therefore parse these values first.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of spell/list/details.json. One spell.
 */
public class SpellListDetails {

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

    /**
     * type is the spell type "1".."6".
     */
    public static class DataBean {

        private String merchantName;
        /**
         * The size is text, not a number.
         */
        private String size;
        private String contacts;
        private String exhibitionName;
        private String exhibitionHall;
        private String telephone;
        /**
         * Both times are kept as the strings that were sent; no date parsing happens here.
         */
        private String decorateTime;
        private String startTime;
        /**
         * Compare this with the text "1" to "6"; a value outside that range is not rejected here.
         */
        private String type;

        public String getMerchantName() {
            return merchantName;
        }

        public String getSize() {
            return size;
        }

        public String getContacts() {
            return contacts;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public String getExhibitionHall() {
            return exhibitionHall;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getDecorateTime() {
            return decorateTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }
    }
}
