/*
 * Holds one list item whose row layout depends on a show flag, plus an optional image resource id.
 */
package net.telvilin.zhanwang.common.bean;

import net.telvilin.zhanwang.R;

public class MakePatchworkBean {

    // 隐藏item  isShow为false
    // 显示item  isShow为true
    private boolean isShow;
    private int layoutRes;  // item布局
    private Integer imgResId;  // 图片

    public MakePatchworkBean() {
    }

    /**
     * isShow is not set here, so it stays false and getLayoutRes returns item_make_patchwork_1
     * until setShow(true) is called.
     */
    public MakePatchworkBean(int layoutRes, Integer imgResId) {
        this.layoutRes = layoutRes;
        this.imgResId = imgResId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getLayoutRes() {
        // The layout is picked from isShow alone: true gives item_make_patchwork_2 and false gives
        // item_make_patchwork_1, so calling setShow switches the layout on the next read.
        return isShow ? R.layout.item_make_patchwork_2 : R.layout.item_make_patchwork_1;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public Integer getImgResId() {
        return imgResId;
    }

    public void setImgResId(Integer imgResId) {
        this.imgResId = imgResId;
    }
}
