/*
 * Bundles paging with optional list filters. pageNo and pageSize are ints that default to 0, while
 * every filter is a String that stays null until its setter runs. The two-argument constructor
 * sets only the paging values, so filters are added afterwards one setter at a time. toString
 * prints every field, including the unset ones, so a logged query shows which filters were left
 * out. The nested PageQuery holds paging alone and shares no state with the outer fields.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Paging and filters of the exhibition, plan and merchant lists; unset filters are null.
 */
public class PageRequestBean {

    private int pageNo;
    private int pageSize;
    private String name;
    /**
     * These ids are held as Strings, so an unset filter can stay null, which an int could not.
     */
    private String industryId;
    private String baseIndustryId;
    /**
     * A String rather than a boolean, so it has three states: null when unset, or whatever text
     * the caller gives.
     */
    private String isNewMerchant;
    private String country;
    private String city;
    /**
     * Year and month are separate strings; nothing stops a month being set without a year.
     */
    private String yearTime;
    private String monthTime;

    public PageRequestBean() {
    }

    public PageRequestBean(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setBaseIndustryId(String baseIndustryId) {
        this.baseIndustryId = baseIndustryId;
    }

    public void setIsNewMerchant(String isNewMerchant) {
        this.isNewMerchant = isNewMerchant;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setYearTime(String yearTime) {
        this.yearTime = yearTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    /**
     * Example: new PageRequestBean(1, 10) after setName("a") yields PageRequestBean{pageNo=1,
     * pageSize=10, name='a', industryId='null', …}. String concatenation turns each unset field
     * into the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "PageRequestBean{" +
                "pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", name='" + name + '\'' +
                ", industryId='" + industryId + '\'' +
                ", baseIndustryId='" + baseIndustryId + '\'' +
                ", isNewMerchant='" + isNewMerchant + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", yearTime='" + yearTime + '\'' +
                ", monthTime='" + monthTime + '\'' +
                '}';
    }

    /**
     * Page number and size alone, the body of the message and collection lists.
     */
    public static class PageQuery {

        /**
         * This PageQuery is a distinct type from the top-level PageQuery and from the outer pageNo
         * and pageSize; setting one does not change the other.
         */
        private int pageNo;
        private int pageSize;

        public PageQuery(int pageNo, int pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
