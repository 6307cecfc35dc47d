package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibitor/product/list_cover.json. The product covers of an exhibitor.
 */
public class ProductCover {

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
     * status 2 = shown on the public pages; industry marks a merchant product mixed in by the
     * client; type 16 is the client's add tile.
     */
    public static class DataBean {

        private int productId;
        private String name;
        private String url;
        private int type;
        private int status;
        private boolean industry;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIndustry() {
            return industry;
        }

        public void setIndustry(boolean industry) {
            this.industry = industry;
        }
    }
}
