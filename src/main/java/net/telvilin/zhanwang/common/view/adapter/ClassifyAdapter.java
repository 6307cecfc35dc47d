/*
 * Shows industry type names in a list where one row, selectPosition, is drawn as selected and the
 * rest as unselected. setSelectPosition stores the new row and refreshes the list. getView then
 * picks the colours by comparing each row with it, so at most one row looks selected at a time.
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
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;

//类别的adapter
public class ClassifyAdapter extends BaseAdapter {
    private List<ExhibitorTypeBean.IndustryList> datas;
    private Context context;
    private LayoutInflater inflater;

    public ClassifyAdapter(List<ExhibitorTypeBean.IndustryList> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    /**
     * Starts at 0, so the first row appears selected before any call to setSelectPosition; a value
     * outside the list selects no row.
     */
    private int selectPosition = 0;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view keeps its ViewHolder tag, so the findViewById calls run once per
            // inflated view.
            convertView = inflater.inflate(R.layout.item_industry_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.mTvIndustryType.setText(datas.get(position).getIndustryName());
        // Both branches set all three colours, so a recycled view never keeps the look of the row
        // it showed before.
        if (selectPosition == position) {
            //当前选择
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#41A3FF"));
            holder.mView.setBackgroundColor(Color.parseColor("#41A3FF"));

        } else {
            //其他未选择
            holder.mTvIndustryType.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.mTvIndustryType.setTextColor(Color.parseColor("#333333"));
            holder.mView.setBackgroundColor(Color.parseColor("#F5F5F5"));

        }

        //返回item布局
        return convertView;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Caches the name text and the view with id view, whose background is coloured to mark the
     * selection.
     */
    class ViewHolder {
        View mView;
        TextView mTvIndustryType;

        public ViewHolder(View convertView) {
            mTvIndustryType = (TextView) convertView.findViewById(R.id.tv_industry_type);
            mView = convertView.findViewById(R.id.view);
        }
    }
}
