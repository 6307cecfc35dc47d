/*
 * Holds one integer code set by the constructor; nothing here exposes it.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ContactEvent {
    private int what;

    public ContactEvent(int what) {
        this.what = what;
    }
}
