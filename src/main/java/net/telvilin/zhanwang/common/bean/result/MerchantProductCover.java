/*
 * Lists a merchant's product covers as a status, a message and DataBean entries of id, name, image
 * url and status code. The outer status is the result of the reply, while each entry's status
 * belongs to one product; the two getters share a name but must not be confused.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/product/cover.json. The product covers of a merchant.
 */
public class MerchantProductCover {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * status 2 = shown on the public pages.
     */
    public static class DataBean {

        private int productId;
        private String name;
        private String url;
        private int status;

        public int getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }
    }
}
