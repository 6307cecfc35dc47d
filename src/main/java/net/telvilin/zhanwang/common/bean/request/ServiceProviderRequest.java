/*
 * Holds service-provider search filters, with paging kept in a nested PageQuery. Only
 * firstIndustry can be read back, through its getter.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of service providers by industry, city and name.
 */
public class ServiceProviderRequest {

    /**
     * firstIndustry is an int that defaults to 0, while secondIndustry is a String that stays null
     * when unset.
     */
    private int firstIndustry;
    private String secondIndustry;
    private String city;
    private String merchantName;
    /**
     * Null until setPageQuery runs. The nested PageQuery is this class's own type, not the
     * top-level PageQuery.
     */
    private PageQuery pageQuery;

    public int getFirstIndustry() {
        return firstIndustry;
    }

    public void setFirstIndustry(int firstIndustry) {
        this.firstIndustry = firstIndustry;
    }

    public void setSecondIndustry(String secondIndustry) {
        this.secondIndustry = secondIndustry;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPageQuery(PageQuery pageQuery) {
        this.pageQuery = pageQuery;
    }

    public static class PageQuery {

        private int pageNo;
        private int pageSize;

        public PageQuery(int pageNo, int pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
