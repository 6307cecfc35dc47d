/*
 * Wraps a status string and a Data payload; both classes are Serializable, so the whole object can
 * go through Java serialization. Data has two constructors that fill separate field groups: one
 * takes phone, userName, headImages and merchantName, and the other takes the merchant, exhibition
 * and exhibitor ids, cover image, exposition, vip and collection. Any field the chosen constructor
 * skips keeps the Java default (null, 0 or false) until a setter fills it.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;

public class QrCodeBean implements Serializable{

    String zw_status;
    Data zw_content;

    /**
     * The no-argument form leaves zw_status and zw_content null, so callers must check
     * getZw_content before reading its fields.
     */
    public QrCodeBean() {
    }

    public QrCodeBean(String zw_status, Data zw_content) {
        this.zw_status = zw_status;
        this.zw_content = zw_content;
    }

    public String getZw_status() {
        return zw_status;
    }

    public void setZw_status(String zw_status) {
        this.zw_status = zw_status;
    }

    public Data getZw_content() {
        return zw_content;
    }

    public void setZw_content(Data zw_content) {
        this.zw_content = zw_content;
    }

    @Override
    public String toString() {
        // The concatenation uses Data.toString, so only phone, userName and headImages show up; a
        // null content prints as the word null instead of throwing.
        return "QrCodeBean{" +
                "zw_status=" + zw_status +
                ", zw_content=" + zw_content +
                '}';
    }

    /**
     * Must be Serializable itself, because serializing a QrCodeBean also writes this field and a
     * non-serializable value would throw NotSerializableException. Data has no no-argument
     * constructor, so code that creates one must pick one of the two forms below.
     */
    public static class Data implements Serializable{
        String phone;
        String userName;
        String headImages;
        int merchantId;
        int exhibitionId;
        int exhibitorId;
        String coverImages;
        String merchantName;
        String exposition;
        String vip;
        boolean collection;

        /**
         * Sets only these four strings; the three ids stay 0, collection stays false and the other
         * strings stay null.
         */
        public Data(String phone, String userName, String headImages, String merchantName) {
            this.phone = phone;
            this.userName = userName;
            this.headImages = headImages;
            this.merchantName = merchantName;
        }

        /**
         * The argument order differs from the field order: coverImages is third and exhibitorId
         * fourth. The three String parameters sit at separate positions, so swapping them still
         * compiles and stores the values in the wrong fields.
         */
        public Data(int merchantId, int exhibitionId, String coverImages, int exhibitorId, String exposition,
                    String vip, boolean collection) {
            this.merchantId = merchantId;
            this.exhibitionId = exhibitionId;
            this.coverImages = coverImages;
            this.exhibitorId = exhibitorId;
            this.exposition = exposition;
            this.vip = vip;
            this.collection = collection;
        }

        public String getExposition() {
            return exposition;
        }

        public void setExposition(String exposition) {
            this.exposition = exposition;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public void setCoverImages(String coverImages) {
            this.coverImages = coverImages;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public void setExhibitorId(int exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImages() {
            return headImages;
        }

        public void setHeadImages(String headImages) {
            this.headImages = headImages;
        }

        @Override
        public String toString() {
            // Prints only the three strings from the first constructor, so an object built with
            // the second constructor prints three nulls here.
            return "Data{" +
                    "phone='" + phone + '\'' +
                    ", userName='" + userName + '\'' +
                    ", headImages='" + headImages + '\'' +
                    '}';
        }
    }
}
