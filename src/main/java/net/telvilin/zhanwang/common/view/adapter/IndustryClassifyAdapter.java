/*
 * Renders industry categories as a single-selection list where one row is highlighted.
 * selectPosition starts at 0, so the first row is selected before any call; setSelectPosition
 * moves it and calls notifyDataSetChanged to redraw every row. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.IndustryList;

public class IndustryClassifyAdapter extends BaseAdapter {

    private List<IndustryList.DataBean> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Not bounds-checked: a position outside the list simply leaves every row unhighlighted.
     */
    private int selectPosition = 0;

    public IndustryClassifyAdapter(List<IndustryList.DataBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_industry_type, null);
            // The holder is stored once when the view is inflated; recycled views reuse it and
            // skip the findViewById lookups.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvIndustryType.setText(datas.get(position).getName());

        // Both branches set all three colours, so a recycled row never carries over the selected
        // look. Selected means white background, blue text and a blue indicator view; unselected
        // means gray background with the indicator the same gray, and dark text.
        if (selectPosition == position) {
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#41A3FF"));
            holder.mView.setBackgroundColor(Color.parseColor("#41A3FF"));
        }else {
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#333333"));
            holder.mView.setBackgroundColor(Color.parseColor("#F5F5F5"));

        }


        return convertView;
    }

    // 根据position设置相对应的选中item
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView mTvIndustryType;
        View mView;

        public ViewHolder(View itemView) {
            mTvIndustryType = (TextView) itemView.findViewById(R.id.tv_industry_type);
            mView = itemView.findViewById(R.id.view);

        }
    }
}
