/*
 * Models a service provider's page: the provider's details with a gallery of image urls, and a
 * list of cases. Each ProductList is a MultiItemEntity, so a multi-item adapter from that library
 * asks getItemType which row layout a case needs. Only ProductImages and the image list of a case
 * can be changed after parsing; everything else is read-only.
 */
package net.telvilin.zhanwang.common.bean.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of service/provider/get_service_provider_detail.json. A service provider's page.
 */
public class ProviderDetail {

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

        private ServiceProviderDetails serviceProviderDetails;
        /**
         * The cases shown under the provider; null when the reply has no list.
         */
        private List<ProductList> productList;

        public ServiceProviderDetails getServiceProviderDetails() {
            return serviceProviderDetails;
        }

        public List<ProductList> getProductList() {
            return productList;
        }

        public static class ServiceProviderDetails {

            private String name;
            private String address;
            private String telephone;
            private String profile;
            /**
             * The gallery, where each entry holds just a url.
             */
            private List<ImagesUrlBean> imagesUrl;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getProfile() {
                return profile;
            }

            public List<ImagesUrlBean> getImagesUrl() {
                return imagesUrl;
            }
        }

        public static class ImagesUrlBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * One case. status "2" = shown; the row layout shows as many images as the case has (at most
     * 9).
     */
    public static class ProductList implements MultiItemEntity {

        private String imagesIntroduce;
        private List<ProductImages> productImages;
        /**
         * The status is text, so it has to be compared with the string "2", not parsed as a
         * number.
         */
        private String status;

        public String getImagesIntroduce() {
            return imagesIntroduce;
        }

        public List<ProductImages> getProductImages() {
            return productImages;
        }

        /**
         * Swapping the list changes getItemType at once, because the type is computed on each call
         * and is not stored.
         */
        public void setProductImages(List<ProductImages> productImages) {
            this.productImages = productImages;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Gives the image count capped at 9. A null list gives 0, an empty list gives 0, 4 images
         * give 4 and 12 give 9. So the adapter needs a layout for each type from 0 to 9, and no
         * other value can occur.
         */
        @Override
        public int getItemType() {
            return productImages == null ? 0 : Math.min(productImages.size(), 9);
        }
    }

    /**
     * Both url and description can be set, so the client can fill or edit an image entry itself.
     */
    public static class ProductImages {

        private String url;
        private String description;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
