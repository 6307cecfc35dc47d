package net.telvilin.zhanwang.common.bean.event;

/**
 * Shows or hides the delete controls of the release product page.
 */
public class ShowDeleteEvent {

    private boolean show;

    public ShowDeleteEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
