/*
 * Shows industry names. A delete button appears only on entries flagged as local, and a tap on it
 * reports the row's current layout position to the DeleteLocalIndustryListener. Non-local rows
 * hide the button and drop its listener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.IndustryList;

public class DisplayIndustryAdapter extends BaseQuickAdapter<IndustryList.DataBean, BaseViewHolder> {

    private DeleteLocalIndustryListener listener;

    public interface DeleteLocalIndustryListener {
        void onClick(int position);
    }

    public DisplayIndustryAdapter(int layoutResId, @Nullable List<IndustryList.DataBean> data) {
        super(layoutResId, data);
    }

    public DisplayIndustryAdapter(@Nullable List<IndustryList.DataBean> data) {
        super(data);
    }

    public DisplayIndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, IndustryList.DataBean dataBean) {
        holder.setText(R.id.tv, dataBean.getName());
        ImageButton ibDelete = (ImageButton) holder.getView(R.id.ib_delete);
        if (dataBean.isLocal()){
            ibDelete.setVisibility(View.VISIBLE);
            ibDelete.setOnClickListener(view -> {
                if (listener!=null)
                    listener.onClick(holder.getLayoutPosition());
            });
        }else {
            ibDelete.setVisibility(View.GONE);
            // The listener is removed as well as hidden, so a recycled view that once showed a
            // local row cannot fire for a non-local one.
            ibDelete.setOnClickListener(null);
        }
    }

    public void setDeleteLocalIndustryListener(DeleteLocalIndustryListener listener){
        this.listener = listener;
    }
}
