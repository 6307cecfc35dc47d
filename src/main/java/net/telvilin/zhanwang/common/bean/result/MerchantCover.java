/*
 * Carries the reply to a cover upload: a status and message plus one DataBean for the merchant
 * after the upload, with its id, name, cover image text, profile and update text. There are no
 * setters, so other code can only read these values.
 */
package net.telvilin.zhanwang.common.bean.result;

/**
 * Reply of user/upload/merchant/cover.json.
 */
public class MerchantCover {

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

        private int merchantId;
        private String merchantName;
        private String coverImages;
        private String profile;
        private String update;

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public String getProfile() {
            return profile;
        }

        public String getUpdate() {
            return update;
        }
    }
}
