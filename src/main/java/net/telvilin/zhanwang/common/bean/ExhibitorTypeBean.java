/*
 * Wraps a status code, a message and a data field that is directly a list of IndustryList entries,
 * each with ids, a name, a creation string and a local isCheck flag. The nested Data and
 * ExhibitorList classes mirror the shapes in ExhibitorListBean but are separate types, and data is
 * typed as a list, not as this Data class. IndustryList is static and Serializable. Data and
 * ExhibitorList are non-static inner classes bound to an enclosing instance.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;
import java.util.List;

public class ExhibitorTypeBean {

    private int status;
    private String msg;
    /**
     * Typed as List<IndustryList>, so the payload here is a bare list rather than an object that
     * wraps one.
     */
    private List<IndustryList> data;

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

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<IndustryList> getData() {
        return data;
    }

    public void setData(List<IndustryList> data) {
        this.data = data;
    }

    /**
     * The printed prefix reads ExhibitorListBean, so log lines from this class start with the same
     * label as that class's output and can be told apart only by their content.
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
     * An inner class, so building one needs an ExhibitorTypeBean instance, as in bean.new Data().
     */
    public class Data {
        private List<IndustryList> industryList;

        /**
         * The element type is this file's ExhibitorList, not the same-named class in
         * ExhibitorListBean, so the two cannot be used in place of each other.
         */
        private List<ExhibitorList> exhibitorList;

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
         * Prints both lists through their elements' toString methods.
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
     * Has the same fields as ExhibitorListBean.ExhibitorList except merchantId, and its collection
     * flag has only getCollection, with no isCollection.
     */
    public class ExhibitorList {

        /**
         * Numeric ids stay 0 until set, so here a 0 cannot be told apart from a missing value.
         */
        private int id;
        private int seq;
        private int exhibitorId;
        private String name;
        private int exhibitionId;
        private String product;
        private String coverImages;
        private String exposition;
        private String requirement;
        /**
         * A primitive boolean, so it is false until setCollection is called.
         */
        private boolean collection;
        private String newExhibitor;
        private String expositionUrl;
        private String enName;
        private String vipVersion;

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
         * Covers all fourteen fields, quoting Strings and printing null for any that are unset.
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
     * Serializable and static, so it can be written on its own without pulling in an enclosing
     * ExhibitorTypeBean, which is not Serializable itself; all of its fields are ints, Strings or
     * a boolean.
     */
    public static class IndustryList implements Serializable{

        private int id;
        private int exhibitionId;
        private int industryId;
        private String industryName;
        /**
         * created is plain text, and this class does no date handling on it.
         */
        private String created;
        /**
         * Starts false for each new entry, and only setCheck changes it.
         */
        private boolean isCheck =false;

        /**
         * The accessors follow boolean style, isCheck and setCheck, over the field isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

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
         * Prints id, exhibitionId, industryId, industryName and created, but not isCheck.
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
