/*
 * Binds area entries to a quick adapter list by writing each entry's value into the row's text
 * view. Unlike the left address list, it draws no check state, so any selection display is up to
 * whoever uses it.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

public class AddressRightAdapter extends BaseQuickAdapter<AreaResult.AreaData,BaseViewHolder>{
    public AddressRightAdapter(int layoutResId, @Nullable List<AreaResult.AreaData> data) {
        super(layoutResId, data);
    }

    public AddressRightAdapter(@Nullable List<AreaResult.AreaData> data) {
        super(data);
    }

    public AddressRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The quick adapter base calls this for every row it binds, including rows reused for other
     * entries.
     */
    @Override
    protected void convert(BaseViewHolder helper, AreaResult.AreaData item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getValue());

    }
}
