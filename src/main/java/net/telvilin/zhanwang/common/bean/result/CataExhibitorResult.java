/*
 * Envelope for a list of categorised exhibitors: a numeric status, a message and a list of Data
 * entries. Neither class declares a constructor, so every field starts at 0, false or null and is
 * filled through setters. Data is a non-static inner class, so each entry is tied to an enclosing
 * CataExhibitorResult instance. An entry carries the same booth, cover, product and flag fields as
 * the long form of BaseSearchResult, but it keeps seq and exhibitorId as strings and adds a
 * merchantId.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * 分类展商列表
 */

public class CataExhibitorResult {

    private int status;
    private String msg;
    /**
     * Null until setData runs; getData returns the stored reference, so a null list has to be
     * handled separately from an empty one.
     */
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing result and can only
     * be created through one, e.g. result.new Data().
     */
    public class Data {

        private int id;
        /**
         * seq and exhibitorId are strings here, unlike the int fields of the same names in
         * BaseSearchResult, so copying between the two needs a parse such as Integer.parseInt,
         * which throws NumberFormatException on non-numeric text.
         */
        private String seq;
        private String exhibitorId;
        private String name;
        private int exhibitionId;
        private String product;
        private String coverImages;
        private String exposition;
        private String requirement;
        private boolean collection;
        private String newExhibitor;
        private String expositionUrl;
        private String enName;
        private String vipVersion;
        /**
         * An entry can carry both merchantId and exhibitorId, whereas each BaseSearchResult
         * constructor fills only one of the two.
         */
        private int merchantId;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getSeq() {
            return seq;
        }

        public void setExhibitorId(String exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public String getExhibitorId() {
            return exhibitorId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProduct() {
            return product;
        }

        public void setCoverImages(String coverImages) {
            this.coverImages = coverImages;
        }

        public String getCoverImages() {
            return coverImages;
        }

        public void setExposition(String exposition) {
            this.exposition = exposition;
        }

        public String getExposition() {
            return exposition;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        /**
         * Named getCollection, whereas BaseSearchResult exposes the same flag as isCollection, so
         * code that reads both types has to call different methods.
         */
        public boolean getCollection() {
            return collection;
        }

        public void setNewExhibitor(String newExhibitor) {
            this.newExhibitor = newExhibitor;
        }

        public String getNewExhibitor() {
            return newExhibitor;
        }

        public void setExpositionUrl(String expositionUrl) {
            this.expositionUrl = expositionUrl;
        }

        public String getExpositionUrl() {
            return expositionUrl;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getEnName() {
            return enName;
        }

        public void setVipVersion(String vipVersion) {
            this.vipVersion = vipVersion;
        }

        public String getVipVersion() {
            return vipVersion;
        }
    }
}
