/*
 * Lists hall plan entries, writing each entry's hall number name into the tv_hall view of the row.
 * The row layout is whichever resource the caller passes in; tv_hall is the only view this adapter
 * reads.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;

public class PlanAdapter
        extends BaseQuickAdapter<HallPlanResult.Data, BaseViewHolder> {

    public PlanAdapter(int layoutResId, @Nullable List<HallPlanResult.Data> data) {
        super(layoutResId, data);
    }

    public PlanAdapter(@Nullable List<HallPlanResult.Data> data) {
        super(data);
    }

    public PlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallPlanResult.Data item) {
        helper.setText(R.id.tv_hall, item.getHallNumberName());
    }
}
