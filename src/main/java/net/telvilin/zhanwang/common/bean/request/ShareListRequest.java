package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of the users who viewed an exhibitor.
 */
public class ShareListRequest {

    private int exhibitorId;
    private int pageNo;
    private int pageSize;

    public ShareListRequest(int exhibitorId, int pageNo, int pageSize) {
        this.exhibitorId = exhibitorId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
