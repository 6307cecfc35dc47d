/*
 * Describes a paged query over exhibitors: an exhibition id, an industry id, a new-exhibitor flag
 * and a merchant name, all held as strings, plus a nested PageQueryBean with a page number and
 * size. The outer class declares no constructor, so each field is null until its setter runs. The
 * page bean is built with both of its values and attached through setPageQuery. toString lists
 * every field, delegates to the page bean's own toString, and prints null for anything unset.
 */
package net.telvilin.zhanwang.common.bean.request;

public class ExhibiotRequest {

    private String exhibitionId;
    private String industryId;
    /**
     * The flag is a String, so it holds whatever text the caller passes; nothing here parses or
     * checks it.
     */
    private String isNewExhibitor;
    private String merchantName;
    private PageQueryBean pageQuery;

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIsNewExhibitor() {
        return isNewExhibitor;
    }

    public void setIsNewExhibitor(String isNewExhibitor) {
        this.isNewExhibitor = isNewExhibitor;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public PageQueryBean getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(PageQueryBean pageQuery) {
        this.pageQuery = pageQuery;
    }

    @Override
    public String toString() {
        return "ExhibiotRequest{" +
                "exhibitionId='" + exhibitionId + '\'' +
                ", industryId='" + industryId + '\'' +
                ", isNewExhibitor='" + isNewExhibitor + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", pageQuery=" + pageQuery +
                '}';
    }

    /**
     * Static nested class, so new ExhibiotRequest.PageQueryBean("1", "20") needs no outer
     * instance; both values stay strings and no range check is made.
     */
    public static class PageQueryBean {

        private String pageNo;
        private String pageSize;

        public PageQueryBean(String pageNo, String pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public String toString() {
            return "PageQueryBean{" +
                    "pageNo='" + pageNo + '\'' +
                    ", pageSize='" + pageSize + '\'' +
                    '}';
        }
    }
}
