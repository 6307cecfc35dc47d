/*
 * Holds the collected merchants as a flat list under data, typed as DataBean.ResultBean. DataBean
 * itself has no fields and only groups that nested type.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/collection/merchant/page_lists.json. The merchants the user collected; data is the
 * list itself.
 */
public class CollectionMerchantList {

    private int status;
    private String msg;
    /**
     * The list holds ResultBean directly, with no DataBean object between it and the reply.
     */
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

    /**
     * Has no fields; it only scopes ResultBean.
     */
    public static class DataBean {

        /**
         * vipVersion: "0" none, "1" VIP, other SVIP.
         */
        public static class ResultBean {

            private int merchantId;
            private String name;
            private String enName;
            private String coverImages;
            private String product;
            private String requirement;
            /**
             * This is a String here, while CompanyProfile carries vipVersion as an int, so compare
             * with equals: "0".equals(vipVersion) for none, "1" for VIP.
             */
            private String vipVersion;
            /**
             * A missing key leaves false.
             */
            private boolean collection;

            public int getMerchantId() {
                return merchantId;
            }

            public String getName() {
                return name;
            }

            public String getEnName() {
                return enName;
            }

            public String getCoverImages() {
                return coverImages;
            }

            public String getProduct() {
                return product;
            }

            public String getRequirement() {
                return requirement;
            }

            public String getVipVersion() {
                return vipVersion;
            }

            public boolean isCollection() {
                return collection;
            }
        }
    }
}
