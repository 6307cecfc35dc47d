package net.telvilin.zhanwang.common.bean.request;

/**
 * A page of the exhibitions planned in one hall.
 */
public class PlanExhibitionRequest {

    private int hallId;
    private int pageNo;
    private int pageSize;

    public PlanExhibitionRequest(int hallId, int pageNo, int pageSize) {
        this.hallId = hallId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
