/*
 * Gson model of one exhibitor's detail reply: Data groups the Exhibitor record, its Images and
 * imagesStatus. Exhibitor has getters only. Images is Serializable and has setters for url and
 * type, so image lists can travel in Intents and be edited on the client, where server images,
 * locally picked ones and the add tile are told apart by their type codes.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one exhibitor (exhibitor/query_details.json): the exhibitor, its images and the
 * review state of those images.
 */
public class ExhibitorDetailsBean {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private Exhibitor exhibitor;
        private List<Images> images;
        /**
         * "2" = images approved.
         */
        private String imagesStatus;

        public Exhibitor getExhibitor() {
            return exhibitor;
        }

        public List<Images> getImages() {
            return images;
        }

        /**
         * A string: compare with "2", not the int 2.
         */
        public String getImagesStatus() {
            return imagesStatus;
        }
    }

    public static class Exhibitor {

        private int merchantId;
        private int identityId;
        private String merchantName;
        private String exhibitionName;
        /**
         * Booth number.
         */
        private String exposition;
        /**
         * "1" standard booth (标摊), "2" special (特装).
         */
        private String nature;
        private String logo;
        private String address;
        private String email;
        private String telephone;
        private String website;
        private String product;
        private String requirement;
        /**
         * "pdfName,relativePath" of the product brochure.
         */
        private String productUrl;
        private int vipVersion;
        private boolean collection;

        public int getMerchantId() {
            return merchantId;
        }

        public int getIdentityId() {
            return identityId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public String getExposition() {
            return exposition;
        }

        /**
         * Also a string code, so compare with "1" or "2".
         */
        public String getNature() {
            return nature;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWebsite() {
            return website;
        }

        public String getProduct() {
            return product;
        }

        public String getRequirement() {
            return requirement;
        }

        /**
         * Split on the comma; for example "guide.pdf,files/a/guide.pdf" gives the file name
         * guide.pdf and the relative path files/a/guide.pdf.
         */
        public String getProductUrl() {
            return productUrl;
        }

        public int getVipVersion() {
            return vipVersion;
        }

        public boolean isCollection() {
            return collection;
        }
    }

    /**
     * type: 1 on the server, 256 picked locally, 16 the add tile.
     */
    public static class Images implements Serializable {

        /**
         * The server's id; it stays null for images built with the no-arg constructor.
         */
        private String id;
        private String url;
        /**
         * Neither constructor sets type, so it stays 0, which is none of 1, 256 or 16, until
         * setType is called.
         */
        private int type;

        /**
         * Leaves all fields null or 0 until they are set.
         */
        public Images() {
        }

        /**
         * Sets only id and url.
         */
        public Images(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getId() {
            return id;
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
    }
}
