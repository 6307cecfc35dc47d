package net.telvilin.zhanwang.common.bean.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of merchant/product/user/list.json. The products of the user's own merchant.
 */
public class MerchantProductResult {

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
     * Serializable: passed to UploadExhibitorActivity as the "data" extra. The row layout shows as
     * many images as the product has (at most 9); select is the client-side selection.
     */
    public static class Data implements MultiItemEntity, Serializable {

        private int productId;
        private String name;
        private String imagesIntroduce;
        private List<ProductImages> productImages;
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

        @Override
        public int getItemType() {
            return productImages == null ? 0 : Math.min(productImages.size(), 9);
        }
    }

    /**
     * A product image; id 0 = not uploaded yet.
     */
    public static class ProductImages implements Serializable {

        private int id;
        private String url;

        public ProductImages(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
