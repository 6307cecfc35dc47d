/*
 * Shows second-level industry names as a one-layout list and reports the tapped entry through the
 * MyViewHolerClicks callback. The callback can be given at construction or replaced later with
 * setMyViewHolerClicks. It is read when a tap happens, so a replaced callback takes effect on the
 * next tap without rebinding, and a null callback makes taps do nothing.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;

/**
 * 行业二级列表
 */

public class PlanIndustry2Adapter
        extends RecyclerAdapter<IndustrySelectBean.Data> {

    public static Boolean ShowAll = true;
    public static Boolean HiddenSome = false;
    public MyViewHolerClicks myViewHolerClicks;
    private Boolean isShowAll = false;
    private Context context;
    private Resources resources;

    public PlanIndustry2Adapter(MyViewHolerClicks myViewHolerClicks, Context context) {
        this.myViewHolerClicks = myViewHolerClicks;
        this.context = context;
        resources = context.getResources();
    }

    @Override
    protected ViewHolder<IndustrySelectBean.Data> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setStatus(Boolean showAll) {
        this.isShowAll = showAll;
    }

    public void setMyViewHolerClicks(MyViewHolerClicks myViewHolerClicks) {
        this.myViewHolerClicks = myViewHolerClicks;
    }

    @Override
    protected int getItemViewType(int position, IndustrySelectBean.Data data) {
        // Uses the item_address_right row layout; only its tv view is bound.
        return R.layout.item_address_right;
    }

    class MyViewHolder extends RecyclerAdapter.ViewHolder<IndustrySelectBean.Data> {

        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }

        @Override
        protected void onBind(final IndustrySelectBean.Data data, final int position) {
            tv.setText(data.getSecondIndustryName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the entry up in the adapter's current item list, using the position
                    // captured when the row was bound.
                    List<IndustrySelectBean.Data> items = getItems();
                    if (myViewHolerClicks != null) {
                        myViewHolerClicks.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    public interface MyViewHolerClicks {
        void onItemClick(IndustrySelectBean.Data data);
    }
}
