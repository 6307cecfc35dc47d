/*
 * Shows month labels as one text row each, using layout item_address_right for every position. A
 * tap reports the month number derived from the row position and leaves the year empty, so an
 * enclosing adapter can supply it, as PlanYearAdapter does.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;

//用以月历的展示
public class PlanMonthAdapter extends RecyclerAdapter<String> {
    public PlanMonthAdapter(OnDateItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnDateItemClickListener {
        void onClick(String year, String month);
    }

    public void setListener(OnDateItemClickListener listener) {
        this.listener = listener;
    }

    public OnDateItemClickListener listener;

    @Override
    protected ViewHolder<String> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, String string) {
        return R.layout.item_address_right;
    }

    class MyViewHolder extends ViewHolder<String> {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        protected void onBind(String data, int position) {
            tv.setText(data);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The month is the 0-based position plus one, so position 0 reports "1"
                        // and position 4 reports "5". The year argument is always an empty string
                        // here.
                        listener.onClick("", (position + 1) + "");
                    }
                }
            });
        }
    }
}
