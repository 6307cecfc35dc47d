/*
 * Shows a list of plain strings, one per row, by writing each string into the row's content text
 * view. The three constructors only pass the layout id and the initial list on to the quick
 * adapter base.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;

public class AlphabetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AlphabetAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public AlphabetAdapter(@Nullable List<String> data) {
        super(data);
    }

    public AlphabetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_content, item);

    }
}
