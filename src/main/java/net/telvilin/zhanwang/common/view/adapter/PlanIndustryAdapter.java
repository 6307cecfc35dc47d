/*
 * Holds first-level industry entries in one row layout, item_plan_industry_1. Its holder finds a
 * type label and a nested RecyclerView in each row. The constructor stores a context and a click
 * callback of the second-level adapter's MyViewHolerClicks type; the callback is kept in a public
 * field.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;

/**
 * 行业一级列表
 */

public class PlanIndustryAdapter
        extends RecyclerAdapter<IndustrySelectBean.Data> {

    private Context mContext;
    public PlanIndustry2Adapter.MyViewHolerClicks myViewHolerClicks;

    public PlanIndustryAdapter(Context context, PlanIndustry2Adapter.MyViewHolerClicks myViewHolerClicks) {
        mContext = context;
        this.myViewHolerClicks = myViewHolerClicks;
    }

    @Override
    protected ViewHolder<IndustrySelectBean.Data> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, IndustrySelectBean.Data industryBeanSecond) {
        return R.layout.item_plan_industry_1;
    }


    class MyViewHolder extends RecyclerAdapter.ViewHolder<IndustrySelectBean.Data> {

        private TextView mTvType;
        private RecyclerView mRvIn;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder rather than on each bind, because holders are
            // recycled across positions.
            mTvType = itemView.findViewById(R.id.tv_type);
            mRvIn = itemView.findViewById(R.id.rv_in);
        }

        @Override
        protected void onBind(final IndustrySelectBean.Data data, int position) {
        }
    }
}
