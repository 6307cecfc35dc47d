/*
 * Holds a single exhibitor id as a string, set by the constructor and replaceable through the
 * setter; no check is made for null or empty ids.
 */
package net.telvilin.zhanwang.common.bean.request;

public class ExhibitorInfoRequest {
    String exhibitorId;

    public ExhibitorInfoRequest(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
}
