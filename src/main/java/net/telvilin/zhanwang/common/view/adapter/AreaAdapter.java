/*
 * Binds area entries to a quick adapter list, writing only each entry's value into the row's text
 * view. The check flag that the left address list reads is ignored here, so rows look the same
 * whether or not they are checked.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

public class AreaAdapter extends BaseQuickAdapter<AreaResult.AreaData,BaseViewHolder>{
    public AreaAdapter(int layoutResId, @Nullable List<AreaResult.AreaData> data) {
        super(layoutResId, data);
    }

    public AreaAdapter(@Nullable List<AreaResult.AreaData> data) {
        super(data);
    }

    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaResult.AreaData item) {
        helper.setText(R.id.tv,item.getValue());

    }
}
