/*
 * Mutable holder pairing an amount with an exhibition id as package-private ints; the only
 * constructor requires both, and the setters can change either one later.
 */
package net.telvilin.zhanwang.common.bean.request;

public class BindExhibitionRequest {
    int bindAmount;
    int exhibitionId;

    public BindExhibitionRequest(int bindAmount, int exhibitionId) {
        this.bindAmount = bindAmount;
        this.exhibitionId = exhibitionId;
    }

    public int getBindAmount() {
        return bindAmount;
    }

    public void setBindAmount(int bindAmount) {
        this.bindAmount = bindAmount;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }
}
