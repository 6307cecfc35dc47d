/*
 * Holds the decoded product-list reply: status and msg at the top, then a data object with a
 * product count and a list of products, each carrying its own list of images. Callers walk
 * getData(), then getProductLists(), then getProductImages(). No field has a default, so any
 * reference level stays null when it was never set. After filling, only the image entries can
 * change, through their setters.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of exhibitor/product/list_details.json.
 */
public class ExhibitorProductListDetails {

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
         * productCount is its own int, and nothing here ties it to the size of productLists.
         */
        private int productCount;
        private List<ProductListsBean> productLists;

        public int getProductCount() {
            return productCount;
        }

        public List<ProductListsBean> getProductLists() {
            return productLists;
        }

        public static class ProductListsBean {

            private int productId;
            private String name;
            private String imagesIntroduce;
            /**
             * imagesCount is likewise kept apart from productImages and is never checked against
             * that list's size.
             */
            private int imagesCount;
            private List<ProductImagesBean> productImages;

            public int getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public String getImagesIntroduce() {
                return imagesIntroduce;
            }

            public int getImagesCount() {
                return imagesCount;
            }

            public List<ProductImagesBean> getProductImages() {
                return productImages;
            }

            /**
             * type: 1 = on the server, 256 = picked locally, 16 = the add tile.
             */
            public static class ProductImagesBean {

                private int type;
                private String url;

                public int getType() {
                    return type;
                }

                /**
                 * With these setters one entry can change its type and url in place, so it can
                 * move between the states listed above without a new list element.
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
}
