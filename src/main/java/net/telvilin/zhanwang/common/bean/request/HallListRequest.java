/*
 * Wraps paging in a nested PageQuery object instead of top-level fields; both are set once through
 * constructors and have no accessors.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of exhibition halls.
 */
public class HallListRequest {

    private PageQuery pageQuery;

    public HallListRequest(PageQuery pageQuery) {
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
