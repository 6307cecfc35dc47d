/*
 * Supplies hot-city names to an AdapterView grid, one TextView per City. setData replaces the list
 * and calls notifyDataSetChanged; until then the count is 0, so no rows are requested. getView
 * inflates a cell only when no recycled view is given and keeps its TextView in a holder stored as
 * the view's tag.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.city.City;

/**
 * 热门城市显示适配器
 */

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mCities;

    public HotCityGridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list means no rows rather than an error.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not follow a city across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview,parent, false);
            viewHolder = new HotCityViewHolder();
            viewHolder.name =  convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(viewHolder);
        } else {
            // Reused cells carry the holder set when they were inflated, so findViewById runs once
            // per cell.
            viewHolder = (HotCityViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(mCities.get(position).getName());
        return convertView;
    }

    public static class HotCityViewHolder {
        TextView name;
    }
}
