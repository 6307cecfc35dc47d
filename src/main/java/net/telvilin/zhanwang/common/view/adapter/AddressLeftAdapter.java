/*
 * Binds area entries to rows of a quick adapter list. Each row shows the entry's value, and its
 * marker view and text color follow the entry's check flag: a checked entry shows the marker with
 * blue text, and any other entry hides the marker and uses dark grey text.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

public class AddressLeftAdapter extends BaseQuickAdapter<AreaResult.AreaData,BaseViewHolder>{
    public AddressLeftAdapter(int layoutResId, @Nullable List<AreaResult.AreaData> data) {
        super(layoutResId, data);
    }

    public AddressLeftAdapter(@Nullable List<AreaResult.AreaData> data) {
        super(data);
    }

    public AddressLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaResult.AreaData item) {
        TextView textView = helper.getView(R.id.tv);
        helper.setText(R.id.tv,item.getValue());
        // Both branches set visibility and color because rows are recycled, so a row last bound to
        // a checked entry would otherwise keep its marker and blue text; INVISIBLE rather than
        // GONE keeps the marker's space so the text does not shift.
        if (item.isCheck()){
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#41A3FF"));
        }else {
            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
            textView.setTextColor(Color.parseColor("#333333"));
        }

    }
}
