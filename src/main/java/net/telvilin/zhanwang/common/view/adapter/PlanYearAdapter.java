/*
 * Lists years, each row showing "<year>年" above a nested four-column grid of month labels. For
 * every bound year a fresh PlanMonthAdapter is filled with that year's months and given a listener
 * that adds the year. A month tap therefore reaches the listener passed to this adapter as (year,
 * month). The stored context is used only to build the grid's layout manager.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanTimeData;

public class PlanYearAdapter extends RecyclerAdapter<PlanTimeData> {
    private Context mContext;

    public PlanYearAdapter(Context context, PlanMonthAdapter.OnDateItemClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    PlanMonthAdapter.OnDateItemClickListener listener;

    @Override
    protected ViewHolder<PlanTimeData> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, PlanTimeData planTimeData) {
        return R.layout.item_plan_industry_1;
    }

    class MyViewHolder extends ViewHolder<PlanTimeData> {
        private TextView mTvType;
        private RecyclerView mRvIn;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
            mRvIn = itemView.findViewById(R.id.rv_in);
        }

        @Override
        protected void onBind(PlanTimeData data, int position) {
            mTvType.setText(data.getYear() + "年");

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRvIn.setLayoutManager(gridLayoutManager);
            // The listener passed to this constructor is replaced just below by a wrapper. Without
            // that wrapper, the outer listener would receive an empty year from PlanMonthAdapter.
            PlanMonthAdapter adapter = new PlanMonthAdapter(listener);
            adapter.add(data.getMonths());
            adapter.setListener(new PlanMonthAdapter.OnDateItemClickListener() {
                @Override
                public void onClick(String year, String month) {
                    listener.onClick(data.getYear(), month);
                }
            });
            mRvIn.setAdapter(adapter);
        }
    }
}
