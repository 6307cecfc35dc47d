package net.telvilin.zhanwang.common.bean.event;

/**
 * Switches the release info page between viewing and editing.
 */
public class ReleaseEvent {

    private boolean edit;

    public ReleaseEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
