/*
 * Holds one boolean flag set by the constructor. The field is package-private, so code in the same
 * package can read or change it without the accessors.
 */
package net.telvilin.zhanwang.common.bean.event;

public class ChangeAdapterEvent {

    boolean isShowSelect;

    public ChangeAdapterEvent(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }
}
