/*
 * Wraps a status code, a message and a Data payload that describes a page of exhibitors: industry
 * entries, page info, exhibitor and share lists, and an isReadAll flag. Data, PageInfo and
 * ExhibitorList are non-static inner classes, so creating one outside this class needs an existing
 * outer instance, as in bean.new Data(). IndustryList is static and needs no outer instance.
 * toString chains down the tree: the outer object prints Data, which prints its two lists through
 * each element's toString. None of these types is Serializable.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

public class ExhibitorListBean {

    private int status;
    private String msg;
    private Data data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Prints data through Data.toString, or the text null when no payload was set.
     */
    @Override
    public String toString() {
        return "ExhibitorListBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Being an inner class, each Data carries a hidden reference to the ExhibitorListBean instance
     * that created it.
     */
    public class Data {
        /**
         * The element type is this file's IndustryList, which is a separate type from the
         * same-named class in ExhibitorTypeBean.
         */
        private List<IndustryList> industryList;

        /**
         * Holds paging details, and nothing in Data ties its pages or total to the size of
         * exhibitorList.
         */
        private PageInfo pageInfo;
        private List<ExhibitorList> exhibitorList;
        /**
         * Uses the same ExhibitorList element type as exhibitorList, so one item type serves both
         * lists.
         */
        private List<ExhibitorList> shareList;
        /**
         * A primitive boolean, so it reads false until setReadAll is called, and its accessors are
         * named isReadAll and setReadAll rather than in getter style.
         */
        private boolean isReadAll;

        public List<ExhibitorList> getShareList() {
            return shareList;
        }

        public void setShareList(List<ExhibitorList> shareList) {
            this.shareList = shareList;
        }

        public boolean isReadAll() {
            return isReadAll;
        }

        public void setReadAll(boolean readAll) {
            isReadAll = readAll;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setIndustryList(List<IndustryList> industryList) {
            this.industryList = industryList;
        }

        public List<IndustryList> getIndustryList() {
            return industryList;
        }

        public void setExhibitorList(List<ExhibitorList> exhibitorList) {
            this.exhibitorList = exhibitorList;
        }

        public List<ExhibitorList> getExhibitorList() {
            return exhibitorList;
        }

        /**
         * Only industryList and exhibitorList appear in the output, and pageInfo, shareList and
         * isReadAll are left out, so logs of this object show no paging or share data.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "industryList=" + industryList +
                    ", exhibitorList=" + exhibitorList +
                    '}';
        }
    }

    /**
     * pages and total are Strings, so any arithmetic on them needs parsing first and fails on text
     * that is not a number; PageInfo has no toString of its own.
     */
    public class PageInfo {
        private String pages;
        private String total;
        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * One exhibitor row with numeric ids for the record, the exhibitor, the exhibition and the
     * merchant, plus display strings and a collection flag.
     */
    public class ExhibitorList {

        private int id;
        private int seq;
        private int exhibitorId;
        private String name;
        /**
         * exhibitionId and exhibitorId are separate ints, and both stay 0 until set.
         */
        private int exhibitionId;
        private String product;
        private String coverImages;
        private String exposition;
        private String requirement;
        /**
         * The collection flag can be read through both isCollection and getCollection, which
         * return the same field.
         */
        private boolean collection;
        private String newExhibitor;
        private String expositionUrl;
        private String enName;
        private String vipVersion;
        /**
         * merchantId has accessors but is left out of toString, so it never shows in logged
         * output.
         */
        private int merchantId;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getSeq() {
            return seq;
        }

        public void setExhibitorId(int exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public int getExhibitorId() {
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

        /**
         * Lists every field except merchantId, quoting String values and printing null for any
         * that are unset.
         */
        @Override
        public String toString() {
            return "ExhibitorList{" +
                    "id=" + id +
                    ", seq=" + seq +
                    ", exhibitorId=" + exhibitorId +
                    ", name='" + name + '\'' +
                    ", exhibitionId=" + exhibitionId +
                    ", product='" + product + '\'' +
                    ", coverImages='" + coverImages + '\'' +
                    ", exposition='" + exposition + '\'' +
                    ", requirement='" + requirement + '\'' +
                    ", collection=" + collection +
                    ", newExhibitor='" + newExhibitor + '\'' +
                    ", expositionUrl='" + expositionUrl + '\'' +
                    ", enName='" + enName + '\'' +
                    ", vipVersion='" + vipVersion + '\'' +
                    '}';
        }
    }
    /**
     * Static nested, so it can be created on its own as new ExhibitorListBean.IndustryList() and
     * keeps no link to an outer bean.
     */
    public static class IndustryList {

        private int id;
        private int exhibitionId;
        private int industryId;
        private String industryName;
        /**
         * created is kept as raw text, and no date parsing happens here.
         */
        private String created;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getCreated() {
            return created;
        }

        /**
         * Prints all five fields, so each industry entry appears in full inside Data's output.
         */
        @Override
        public String toString() {
            return "IndustryList{" +
                    "id=" + id +
                    ", exhibitionId=" + exhibitionId +
                    ", industryId=" + industryId +
                    ", industryName='" + industryName + '\'' +
                    ", created='" + created + '\'' +
                    '}';
        }
    }
}
