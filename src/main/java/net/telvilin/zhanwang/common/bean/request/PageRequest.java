/*
 * Holds a page number and size that are set once by a constructor; the no-argument constructor
 * leaves both at 0.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Page number (from 1) and page size.
 */
public class PageRequest {

    private int pageNo;
    private int pageSize;

    public PageRequest() {
    }

    public PageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
