package net.telvilin.zhanwang.common.bean.request;

/**
 * Notifies the viewers of an exhibitor.
 */
public class SendMsgRequest {

    private int exhibitorId;

    public void setExhibitorId(int exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
}
