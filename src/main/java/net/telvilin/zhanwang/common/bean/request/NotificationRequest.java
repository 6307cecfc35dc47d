package net.telvilin.zhanwang.common.bean.request;

/**
 * Ids of the messages to mark as read.
 */
public class NotificationRequest {

    private Integer[] idList;

    public NotificationRequest(Integer[] idList) {
        this.idList = idList;
    }
}
