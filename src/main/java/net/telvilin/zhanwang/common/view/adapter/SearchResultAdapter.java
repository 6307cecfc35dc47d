/*
 * A string adapter whose convert binds nothing, so each row shows only what its inflated layout
 * already contains.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchResultAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public SearchResultAdapter(@Nullable List<String> data) {
        super(data);
    }

    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
