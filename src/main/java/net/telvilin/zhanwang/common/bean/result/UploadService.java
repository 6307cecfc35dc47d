/*
 * Holds one service entry of the user: ids, merchant name, cover, creation time, type, speciality
 * and business. Unlike most replies here, it has no getMsg, so the msg field is filled but cannot
 * be read from outside.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/upload/service/cover.json.
 */
public class UploadService {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type is the service type "1".."6".
     */
    public static class DataBean {

        private int serviceId;
        private int merchantId;
        private String merchantName;
        private String coverImages;
        private String created;
        /**
         * This is text, so compare it with "1" to "6" as strings.
         */
        private String type;
        private String speciality;
        /**
         * Business and speciality are plain text with no splitting done here.
         */
        private String business;

        public int getServiceId() {
            return serviceId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public String getCreated() {
            return created;
        }

        public String getType() {
            return type;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getBusiness() {
            return business;
        }
    }
}
