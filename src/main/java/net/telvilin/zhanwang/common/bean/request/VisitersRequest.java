package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of the visitors registered for a planned exhibition.
 */
public class VisitersRequest {

    private int exhibitionId;
    private int pageNo;
    private int pageSize;

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
