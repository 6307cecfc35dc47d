/*
 * Lists rating rows for a plan. Each row shows a description in tv_type and, in tv_score, the
 * percent value followed by a percent sign.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;

public class PlanExhibitorAdapter
        extends BaseQuickAdapter<PlanDetailsBean.RatingData, BaseViewHolder> {

    public PlanExhibitorAdapter(int layoutResId, @Nullable List<PlanDetailsBean.RatingData> data) {
        super(layoutResId, data);
    }

    public PlanExhibitorAdapter(@Nullable List<PlanDetailsBean.RatingData> data) {
        super(data);
    }

    public PlanExhibitorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailsBean.RatingData item) {
        // A percent of 85 shows as "85%". The value's own string form is used, so no rounding or
        // formatting is applied here.
        helper.setText(R.id.tv_type, item.getDescription())
                .setText(R.id.tv_score, item.getPercent() + "%");
    }
}
