/*
 * Models one page of service providers. Data wraps a result list, and each row holds an id, a
 * name, an image url, business, speciality and a VIP level. All members have getters only, so rows
 * are read exactly as they were parsed.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of service/provider/get_index.json. A page of service providers.
 */
public class ServiceProviderList {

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

        /**
         * The rows of this page; null when the reply has no result.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * business is a comma-joined list; vipVersion: "0" none, "1" VIP, other SVIP.
         */
        public static class ResultBean {

            private int id;
            private String name;
            private String imagesUrl;
            /**
             * Split it on commas to get the single business entries.
             */
            private String business;
            private String speciality;
            /**
             * This is text, so compare it with "0" and "1" as strings; any other text counts as
             * SVIP.
             */
            private String vipVersion;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getBusiness() {
                return business;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getVipVersion() {
                return vipVersion;
            }
        }
    }
}
