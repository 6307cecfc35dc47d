/*
 * Adapts service categories to a ListView. Exactly one row, selectPosition, is highlighted with a
 * white background, blue text and a blue indicator; every other row is gray. Selection starts at
 * 0, so the first row is highlighted. setSelectPosition moves the highlight and redraws the list.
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
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;

public class ServiceClassifyAdapter extends BaseAdapter {
    private List<ServiceChildResult.Data> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * An index outside the list highlights no row.
     */
    private int selectPosition = 0;

    public ServiceClassifyAdapter(List<ServiceChildResult.Data> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is held by reference and must not be null. Outside changes show up after a
        // notify.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so getItemAtPosition gives callers nothing. They must look up the list by
        // position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates without a parent and caches the holder in the view's tag, so reused views
            // skip findViewById.
            convertView = inflater.inflate(R.layout.item_industry_type, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvIndustryType.setText(datas.get(position).getName());
        // Both branches set all three colors, so a reused row never keeps the previous highlight.
        if (selectPosition == position) {
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#41A3FF"));
            holder.mView.setBackgroundColor(Color.parseColor("#41A3FF"));
        } else {
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#333333"));
            holder.mView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView mTvIndustryType;
        View mView;

        public ViewHolder(View convertView) {
            mTvIndustryType = (TextView) convertView.findViewById(R.id.tv_industry_type);
            mView = convertView.findViewById(R.id.view);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every visible row, moving the highlight from the old index to the new one.
        notifyDataSetChanged();
    }
}
