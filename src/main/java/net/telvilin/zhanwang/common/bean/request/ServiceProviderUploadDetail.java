/*
 * Mirrors a response envelope: a status code, a message and a DataBean payload. The envelope and
 * DataBean have getters only and no setters or constructors, so their values arrive from outside
 * this class. DataBean carries the provider's merchant id, name, headline, business, speciality,
 * type and image list. ImagesListBean is the one mutable part: its type and url have setters, so
 * an entry can be re-marked among the states listed on it.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * The user's own service provider profile (service/provider/upload/details.json).
 */
public class ServiceProviderUploadDetail {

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
        private String headLine;
        /**
         * Comma-separated.
         */
        private String business;
        private String speciality;
        /**
         * Service type "1".."6".
         */
        private String type;
        /**
         * getImagesList returns the stored list itself, so adding or removing entries through it
         * changes this bean.
         */
        private List<ImagesListBean> imagesList;

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getHeadLine() {
            return headLine;
        }

        public String getBusiness() {
            return business;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getType() {
            return type;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        /**
         * type: 1 on the server, 256 picked locally, 16 the add tile.
         */
        public static class ImagesListBean {

            /**
             * id has no setter; an entry whose id was never filled keeps 0.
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

            /**
             * Moves an entry between the listed states, for example setType(16) to mark it as the
             * add tile. The value is not checked here.
             */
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
