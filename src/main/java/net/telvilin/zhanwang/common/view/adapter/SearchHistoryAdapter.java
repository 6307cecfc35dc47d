/*
 * Shows each saved search key in a row with a delete button. Taps report the row's layout position
 * to an optional listener, and nothing happens while no listener is set.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.SearchHistory;

/**
 * 历史记录收索适配器
 */

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    private  OnClickListener listener;

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistory searchHistory) {
        holder.setText(R.id.tv_key, searchHistory.getKey());
        ImageButton  ib_delete  = holder.getView(R.id.ib_delete);
        // The listener and the position are read at click time, so a listener set after binding
        // still receives taps with the current position.
        ib_delete.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(holder.getLayoutPosition());
                    }
                }
        );
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }



    public interface OnClickListener {
        void onClick(int position);
    }
}
