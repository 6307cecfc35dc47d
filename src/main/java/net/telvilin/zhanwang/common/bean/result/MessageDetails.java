package net.telvilin.zhanwang.common.bean.result;

/**
 * An audit message as sent inside MessageResult.MessageData.message (a JSON string). status: 1
 * rejected, 2 approved, 3 rejected; create is a timestamp.
 */
public class MessageDetails {

    private String title;
    private String description;
    private long create;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getCreate() {
        return create;
    }

    public int getStatus() {
        return status;
    }
}
