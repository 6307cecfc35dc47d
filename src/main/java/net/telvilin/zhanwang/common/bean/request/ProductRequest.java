/*
 * Write-only body for creating or updating a product. It holds the exhibitor and product ids, the
 * name and introduction text, and a list of image entries, each built as a Data with an id and a
 * url. The outer class has setters only.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * Creates or updates a product of an exhibitor.
 */
public class ProductRequest {

    private String exhibitorId;
    private String productId;
    private String imagesName;
    private String imagesIntroduce;
    /**
     * Null until setProductImages runs; the list is stored by reference, not copied.
     */
    private List<Data> productImages;

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setImagesName(String imagesName) {
        this.imagesName = imagesName;
    }

    public void setImagesIntroduce(String imagesIntroduce) {
        this.imagesIntroduce = imagesIntroduce;
    }

    public void setProductImages(List<Data> productImages) {
        this.productImages = productImages;
    }

    /**
     * One product image: server id ("" for a new one) and url.
     */
    public static class Data {

        private String id;
        private String url;

        /**
         * The constructor is the only place where Data's id can be set, and there is no getter for
         * it; only getUrl reads a value back.
         */
        public Data(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
