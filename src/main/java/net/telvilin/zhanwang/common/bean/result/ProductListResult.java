/*
 * Models the list of uploaded cases: status and msg, then one Data entry per case with its images.
 * Data and ProductImages are both Serializable, so a whole case can travel in an Intent extra with
 * its images. ProductImages must stay Serializable, or writing a Data that holds images fails at
 * run time.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of service/provider/upload/product/list.json. The cases a service provider uploaded.
 */
public class ProductListResult {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable: passed to UploadProductActivity as the "data" extra; select is the client-side
     * selection.
     */
    public static class Data implements Serializable {

        private int productId;
        private String name;
        private String imagesIntroduce;
        private List<ProductImages> productImages;
        /**
         * Client-side only and never read from the reply by the getters here; it starts false, and
         * only setSelect changes it.
         */
        private boolean select;

        public int getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getImagesIntroduce() {
            return imagesIntroduce;
        }

        public List<ProductImages> getProductImages() {
            return productImages;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ProductImages implements Serializable {

        /**
         * The id is text here, unlike the int ids in most other replies.
         */
        private String id;
        private String url;
        private String description;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }
}
