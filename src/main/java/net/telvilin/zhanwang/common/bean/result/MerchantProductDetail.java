/*
 * Describes one product: a status and message around a DataBean with the name, an image
 * introduction text and a list of ProductImagesBean entries. Each image entry keeps its id
 * read-only but lets type and url change, so an existing object can be given another kind and
 * another address instead of being rebuilt.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant/product/details.json.
 */
public class MerchantProductDetail {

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

        private String name;
        private String imagesIntroduce;
        private List<ProductImagesBean> productImages;

        public String getName() {
            return name;
        }

        public String getImagesIntroduce() {
            return imagesIntroduce;
        }

        public List<ProductImagesBean> getProductImages() {
            return productImages;
        }

        /**
         * type: 1 = on the server, 256 = picked locally, 16 = the add tile.
         */
        public static class ProductImagesBean {

            /**
             * Has no setter, so an entry whose type is changed to the local kind still keeps the
             * id it arrived with.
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
