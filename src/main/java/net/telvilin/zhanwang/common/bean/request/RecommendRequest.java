/*
 * Pairs an exhibition id with an industry id as ints; the constructor requires both, the setters
 * can change either later, and no range or zero check is made.
 */
package net.telvilin.zhanwang.common.bean.request;

public class RecommendRequest {
    int exhibitionId;
    int industryId;

    public RecommendRequest(int exhibitionId, int industryId) {
        this.exhibitionId = exhibitionId;
        this.industryId = industryId;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }
}
