/*
 * Callback that receives a bound row's view holder together with its adapter position.
 */
package net.telvilin.zhanwang.common.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public interface ListAdapterChangeListener {
    void onListAdapterChangeListener(BaseViewHolder helper, int position);
}
