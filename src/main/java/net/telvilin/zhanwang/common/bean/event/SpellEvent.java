package net.telvilin.zhanwang.common.bean.event;

/**
 * Asks the spell form of the given type to save its draft.
 */
public class SpellEvent {

    private int type;

    public SpellEvent(int type) {
        this.type = type;
    }
}
