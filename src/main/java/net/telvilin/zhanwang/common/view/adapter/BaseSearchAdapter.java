/*
 * Displays saved search history entries by writing each entry's key as the text of a single row
 * view. The row therefore shows the searched term and nothing else from the entry, and the
 * constructors only pass the layout and the list to the base.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.SearchHistory;

public class BaseSearchAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public BaseSearchAdapter(int layoutResId, @Nullable List<SearchHistory> data) {
        super(layoutResId, data);
    }

    public BaseSearchAdapter(@Nullable List<SearchHistory> data) {
        super(data);
    }

    public BaseSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.cb, item.getKey());

    }

}
