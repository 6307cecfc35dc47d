/*
 * Carries a list of products, each a DataBean with an id, name, introduction, one image url and an
 * update text, inside the usual status and message. Its reply name matches MerchantProductCover's,
 * but its entries have introduce and updated in place of a status code.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/product/cover.json.
 */
public class MerchantProducBean {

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

    public static class DataBean {

        private int productId;
        private String name;
        private String introduce;
        private String url;
        private String updated;

        public int getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getUrl() {
            return url;
        }

        public String getUpdated() {
            return updated;
        }
    }
}
