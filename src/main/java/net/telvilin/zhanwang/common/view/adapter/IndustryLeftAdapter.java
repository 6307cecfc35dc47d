/*
 * Draws one row of a first-level industry list: the item name, plus a marker view and a highlight
 * text colour when the item is checked.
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
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;

public class IndustryLeftAdapter extends BaseQuickAdapter<MerchantIndustryLevel.Data, BaseViewHolder> {
    public IndustryLeftAdapter(int layoutResId, @Nullable List<MerchantIndustryLevel.Data> data) {
        super(layoutResId, data);
    }

    public IndustryLeftAdapter(@Nullable List<MerchantIndustryLevel.Data> data) {
        super(data);
    }

    public IndustryLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantIndustryLevel.Data item) {
        TextView view = helper.getView(R.id.tv);
        helper.setText(R.id.tv, item.getName());
        // The unchecked branch uses INVISIBLE rather than GONE, so the marker keeps its space and
        // the row text does not shift when the selection changes. Both branches set the colour, so
        // recycled rows are reset.
        if (item.isCheck()) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#41A3FF"));
        } else {
            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
            view.setTextColor(Color.parseColor("#333333"));
        }
    }

}
