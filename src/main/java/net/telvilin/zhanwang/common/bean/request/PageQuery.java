package net.telvilin.zhanwang.common.bean.request;

/**
 * Page number (from 1) and page size.
 */
public class PageQuery {

    private int pageNo;
    private int pageSize;

    public PageQuery(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
