/*
 * Callback for a check change, passing the new state, the row position and that row's item.
 */
package net.telvilin.zhanwang.common.view.adapter;

public interface OnCheckedChangeListener<T> {
    void onCheckedChange(boolean isChecked,int position,T t);

}
