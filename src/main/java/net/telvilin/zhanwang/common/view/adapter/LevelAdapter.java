/*
 * List adapter for a column of industry levels in which at most one row is highlighted as
 * selected. getView reuses recycled row views through a ViewHolder stored as the view's tag. It
 * writes the level name, then colours the text, its background and the companion view by comparing
 * the row with selectPosition. setSelectPosition changes that index and redraws the list.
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
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;

public class LevelAdapter extends BaseAdapter {
    private List<MerchantIndustryLevel.Data> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int selectPosition = 0;



    public LevelAdapter(List<MerchantIndustryLevel.Data> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row; getView reads rows only from
        // datas.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if(convertView==null){
            // The view is inflated without a parent, and its holder is attached as the tag so
            // later reuses of this view skip findViewById.
            convertView =inflater.inflate(R.layout.item_industry_type,null);
            ViewHolder viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder= (ViewHolder) convertView.getTag();


        viewHolder.mTvIndustryType.setText(datas.get(position).getName());

        // Both branches set all three colours, so a recycled view never keeps the highlight of the
        // row it showed before.
        if (selectPosition==position){
            viewHolder.mTvIndustryType.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.mTvIndustryType.setTextColor(Color.parseColor("#41A3FF"));
            viewHolder.mView.setBackgroundColor(Color.parseColor("#41A3FF"));
        }else {
            viewHolder.mTvIndustryType.setBackgroundColor(Color.parseColor("#F5F5F5"));
            viewHolder.mTvIndustryType.setTextColor(Color.parseColor("#333333"));
            viewHolder.mView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }


        return convertView;
    }

    class ViewHolder {
        TextView mTvIndustryType;
        View mView;

        public ViewHolder(View view) {
            mTvIndustryType = (TextView) view.findViewById(R.id.tv_industry_type);
            mView = view.findViewById(R.id.view);
        }
    }

    public void setSelectPosition(int position){
        this.selectPosition=position;
        // The whole list is redrawn so the previously selected row loses its highlight too.
        notifyDataSetChanged();

    }


}
