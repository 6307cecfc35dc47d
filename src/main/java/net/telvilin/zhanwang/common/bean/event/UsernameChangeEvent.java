package net.telvilin.zhanwang.common.bean.event;

/**
 * Sent after the user's profile changed; tag 10 makes the personal page reload the user.
 */
public class UsernameChangeEvent {

    private String username;
    private int tag;

    public UsernameChangeEvent(String username, int tag) {
        this.username = username;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
