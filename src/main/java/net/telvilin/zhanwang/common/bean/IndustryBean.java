/*
 * Wraps a status code, a message and a Data payload that holds a title, a list of
 * IndustryList.DataBean entries and a list of merchant records. Data and MerchantList are
 * non-static inner classes, so each needs an enclosing IndustryBean to be created. toString on the
 * outer bean prints data. Data has no toString of its own, so that part shows only a class name
 * and hash code.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

public class IndustryBean {

    private int status;
    private String msg;
    private Data data;

    @Override
    public String toString() {
        return "IndustryBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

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

    public class Data {
        /**
         * Backs two pairs of accessors, getIndustryVos/setIndustryVos and
         * getParentIndustryList/setParentIndustryList, and both pairs read and write this one
         * field.
         */
        private List<IndustryList.DataBean> industryVos;
        /**
         * title is a single string for the whole payload, separate from the name of any entry.
         */
        private String title;
        private  List<MerchantList> merchantList;

        public List<IndustryList.DataBean>  getIndustryVos() {
            return industryVos;
        }

        public void setIndustryVos(List<IndustryList.DataBean>  industryVos) {
            this.industryVos = industryVos;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Writing through this setter replaces the list that getIndustryVos returns, because both
         * use industryVos.
         */
        public void setParentIndustryList(List<IndustryList.DataBean> industryVos) {
            this.industryVos = industryVos;
        }

        public List<IndustryList.DataBean> getParentIndustryList() {
            return industryVos;
        }

        public void setMerchantList(List<MerchantList> merchantList) {
            this.merchantList = merchantList;
        }

        public List<MerchantList> getMerchantList() {
            return merchantList;
        }
    }

    /**
     * A plain id and name pair; Data holds IndustryList.DataBean entries, not this type.
     */
    public class ParentIndustryList {

        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One merchant entry with exhibitor, merchant and exhibition ids, display strings and a
     * collection flag, and it has no toString.
     */
    public class MerchantList{

        private int exhibitorId;
        /**
         * merchantId and exhibitorId are separate ids kept side by side, and nothing here relates
         * one to the other.
         */
        private int merchantId;
        private String name;
        private int exhibitionId;


        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        /**
         * These fields are declared after some methods, which Java allows, and their position has
         * no effect on behaviour.
         */
        private String imageUrl;
        private boolean collection;
        private String vipVersion;
        private String product;
        private String enName;
        private String requirement;

        /**
         * isCollection and getCollection return the same field.
         */
        public boolean isCollection() {
            return collection;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public void setExhibitorId(int exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns imageUrl as stored, with no checks on its form.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public boolean getCollection() {
            return collection;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProduct() {
            return product;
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
