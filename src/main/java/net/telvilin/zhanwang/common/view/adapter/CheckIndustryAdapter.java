/*
 * Shows industry names as selectable chips: a checked item gets a blue background with white text,
 * and an unchecked one light grey with dark text. Taps are not handled here. Each tap is passed
 * with the holder and the current layout position to the ListAdapterChangeListener, which must
 * update the check flags and rebind rows before the colors change.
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
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;

public class CheckIndustryAdapter extends BaseQuickAdapter<ExhibitorTypeBean.IndustryList,BaseViewHolder>{

    private ListAdapterChangeListener listener;


    public CheckIndustryAdapter(int layoutResId, @Nullable List<ExhibitorTypeBean.IndustryList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExhibitorTypeBean.IndustryList item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getIndustryName());
        if (item.isCheck()){

            textView.setBackgroundColor(Color.parseColor("#3699FF"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        }else {
            textView.setBackgroundColor(Color.parseColor("#EDEDED"));
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // The position is read at click time through getLayoutPosition, not captured at bind time,
        // so it follows later inserts or moves; setting a listener on every bind replaces the one
        // a recycled holder had.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onListAdapterChangeListener(helper,helper.getLayoutPosition());
            }
        });
    }

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }


}
