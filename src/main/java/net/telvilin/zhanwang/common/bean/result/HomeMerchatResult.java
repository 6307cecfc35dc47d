/*
 * Holds the recommended-merchant reply. data carries a list of merchants plus one separate
 * recommendMerchant, both built from the same Data type. Each has ids, a name, images, product and
 * requirement text, and a collection flag that can be changed in place.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of merchant_hot_list.json. A page of recommended merchants.
 */
public class HomeMerchatResult {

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

        private List<Data> list;
        /**
         * recommendMerchant is a single entry held apart from list, and nothing here says whether
         * it also appears in list.
         */
        private Data recommendMerchant;

        public List<Data> getList() {
            return list;
        }

        public Data getRecommendMerchant() {
            return recommendMerchant;
        }
    }

    public static class Data {

        /**
         * id, merchantId and identityId are three separate ints, so check which one a request
         * expects before passing it on.
         */
        private int id;
        private int merchantId;
        private int identityId;
        private String name;
        /**
         * coverImages and imageUrl are each kept as a single String, and coverImages is not split
         * into a list here.
         */
        private String coverImages;
        private String imageUrl;
        private String product;
        private String requirement;
        private boolean collection;

        public int getId() {
            return id;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public int getIdentityId() {
            return identityId;
        }

        public String getName() {
            return name;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProduct() {
            return product;
        }

        public String getRequirement() {
            return requirement;
        }

        public boolean getCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}
