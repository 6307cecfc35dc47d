/*
 * Combines top-level paging fields with optional filters and a second, nested PageQuery, so paging
 * can be set in two places independently. The two-argument constructor fills only the top-level
 * pageNo and pageSize. pageQuery stays null unless setPageQuery is called, and nothing here keeps
 * the two paging sets in step.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of service providers or spells by city, type and spell status.
 */
public class ProviderRequest {

    private int pageNo;
    private int pageSize;
    /**
     * The city, type and spellStatus filters stay null when their setters are not called.
     */
    private String city;
    private String type;
    private String spellStatus;
    private PageQuery pageQuery;

    public ProviderRequest() {
    }

    public ProviderRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSpellStatus(String spellStatus) {
        this.spellStatus = spellStatus;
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
