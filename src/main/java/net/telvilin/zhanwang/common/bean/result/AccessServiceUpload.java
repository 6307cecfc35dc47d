/*
 * Holds the reply that restores an earlier provider upload: status and msg, then a DataBean with
 * merchant, service and text fields plus a list of image entries. Only the image entries can
 * change after parsing, through setType and setUrl. This lets a screen keep server images, local
 * picks and the add tile in one list, told apart by type.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of sys/access/service_upload.page. The provider profile the user uploaded before, with its
 * images.
 */
public class AccessServiceUpload {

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
     * type is the service type "1".."6".
     */
    public static class DataBean {

        private int merchantId;
        private String merchantName;
        private int serviceId;
        /**
         * This is a String, unlike the int type of the image entries, so compare it with equals,
         * for example "3".equals(type).
         */
        private String type;
        private String business;
        private String speciality;
        private String headLine;
        /**
         * Null when the reply has no imagesVoList key.
         */
        private List<ImagesVoListBean> imagesVoList;

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getType() {
            return type;
        }

        public String getBusiness() {
            return business;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getHeadLine() {
            return headLine;
        }

        public List<ImagesVoListBean> getImagesVoList() {
            return imagesVoList;
        }

        /**
         * type: 1 = on the server, 256 = picked locally, 16 = the add tile.
         */
        public static class ImagesVoListBean {

            /**
             * Stays 0 for entries built on the client, since there is no setter for it.
             */
            private int id;
            private int type;
            private String url;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
