/*
 * Carries one public integer tag, set by the constructor and open to direct access.
 */
package net.telvilin.zhanwang.common.bean.event;

public class UploadEvent {
    public UploadEvent(int tag) {
        this.tag = tag;
    }

    public int tag;
}
