/*
 * Binds third-level industry entries into rows showing the parent second-level industry name, the
 * entry's own name, and a default marker that is always hidden. The adapter also holds a Context
 * and a delete listener supplied by the caller.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;

public class EnterIndustryAdapter extends BaseQuickAdapter<IndustrySelectBean.ThirdIndustryList, BaseViewHolder> {
    private DeleteLocalIndustryListener listener;
    /**
     * Only the Context constructor assigns this field.
     */
    Context context;

    public EnterIndustryAdapter(int layoutResId, @Nullable List<IndustrySelectBean.ThirdIndustryList> data) {
        super(layoutResId, data);
    }

    public EnterIndustryAdapter(@Nullable List<IndustrySelectBean.ThirdIndustryList> data) {
        super(data);
    }

    public EnterIndustryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    public EnterIndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustrySelectBean.ThirdIndustryList item) {
        helper.setText(R.id.tv_second, item.getSecondIndustryName());
        helper.setText(R.id.tv_third, item.getName());
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so all rows keep the
        // same alignment.
        helper.getView(R.id.tv_default).setVisibility(View.INVISIBLE);
    }

    public void setDeleteLocalIndustryListener(DeleteLocalIndustryListener l) {
        this.listener = l;
    }


    /**
     * Callback shape that receives an item position.
     */
    public interface DeleteLocalIndustryListener {
        void onClick(int position);
    }
}
