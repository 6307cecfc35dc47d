/*
 * Backs a city picker list whose first two rows are a location row and a hot-cities grid, followed
 * by one row per city with a letter header wherever the first letter changes. setData must run
 * first. It inserts the two placeholder rows into the given list, builds the letter-to-row index
 * and the hot list, and creates the inflater that getView needs. updateLocateState changes what
 * the location row shows and does on tap, and taps on every row kind go to the single
 * OnCityClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.city.City;
import net.telvilin.zhanwang.common.bean.city.LocateState;
import net.telvilin.zhanwang.common.utils.PinyinUtils;
import net.telvilin.zhanwang.common.view.custom.WrapHeightGridView;

public class CityArrayAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Maps a first letter to the row where a run of that letter starts: with first letters A, B, B
     * at rows 2 to 4, A maps to 2 and B to 3, and a letter that starts two separate runs keeps the
     * later row.
     */
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private List<City> mCities;
    // 111: 正在定位, 666: 定位失败, 888: 定位成功, 999: 未定位
    private int locateState = LocateState.LOCATING;
    private String locatedCity;

    /**
     * Rows for the hot-city grid: a leading 全部 entry, then each city whose isHot is true, in list
     * order.
     */
    private List<City> mHotData = new ArrayList<>();

    public CityArrayAdapter(Context c) {
        mContext = c;
    }

    /**
     * Keeps a reference to the caller's list and adds the two placeholder rows to it, so each call
     * grows that list by two; with null, mCities stays null and getCount reports 0.
     */
    public void setData(List<City> data) {
        mCities = data;
        inflater = LayoutInflater.from(mContext);
        if (data == null) data = new ArrayList<>();

        // 前面加上, 定位
        City city0 = new City(-1, "定位", "0");
        // Row 0 is the location row and row 1 the hot grid; getItemViewType relies on these exact
        // indexes.
        data.add(0, city0);
        // 前面加上, 热门
        City city1 = new City(-1, "热门", "1");
        data.add(1, city1);

        int num = data.size();
        letterIndexes = new HashMap<>();
        sections = new String[num];
        // 全部
        mHotData.clear();
        mHotData.add(new City("全部", "quanbu"));
        for (int i = 0; i < num; i++) {
            String ch = PinyinUtils.getFirstLetter(data.get(i).getPinyin());
            // A row starts a section only when its first letter differs from the row above, so the
            // placeholders at rows 0 and 1 take part in the comparison like any city.
            if (!TextUtils.equals(ch, i >= 1 ? PinyinUtils.getFirstLetter(data.get(i - 1).getPinyin()) : "")) {
                letterIndexes.put(ch, i);
                sections[i] = ch;
            }
            if (data.get(i).isHot()) {
                mHotData.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Called as locating progresses; the refresh rebuilds row 0 so its text and tap action follow
     * the new state.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 for a letter that starts no run, so callers scrolling to a letter must handle
     * that value.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 get their own types and every later row shares type 2, which matches
        // VIEW_TYPE_COUNT of 3.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                // The location row is inflated anew on each call and convertView is ignored, so a
                // state change always shows on a fresh view.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                ViewGroup mLocateView = convertView.findViewById(R.id.layout_locate);
                TextView locateCityTV = convertView.findViewById(R.id.tv_located_city);
                // A state outside these four leaves the text as the layout defines it.
                switch (locateState) {
                    case LocateState.LOCATING:
                        locateCityTV.setText("正在定位…");
                        break;
                    case LocateState.SUCCESS:
                        locateCityTV.setText(locatedCity);
                        break;
                    case LocateState.FAILED:
                        locateCityTV.setText("定位失败");
                        break;
                    case LocateState.INIT:
                        locateCityTV.setText("定位");
                }
                // Only FAILED and SUCCESS react: a failed state asks the listener to locate again,
                // a successful one reports the located city as a pick, and taps while locating or
                // before locating do nothing.
                mLocateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (locateState == LocateState.FAILED) {
                            if (null != onCityClickListener) {
                                onCityClickListener.onLocateClick();
                            }
                        }
                        if (locateState == LocateState.SUCCESS) {
                            if (null != onCityClickListener) {
                                onCityClickListener.onCityClick(locatedCity);
                            }
                        }
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                WrapHeightGridView hotCityGridView = convertView.findViewById(R.id.gridview_hot_city);
                // A new grid adapter is built on each bind and fed mHotData, so changes to the hot
                // list appear on the next refresh of row 1.
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext);
                hotCityGridView.setAdapter(hotCityGridAdapter);
                hotCityGridAdapter.setData(mHotData);
                hotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (null != onCityClickListener) {
                            // Position 0 of the grid is the 全部 entry, so tapping it reports that
                            // name.
                            onCityClickListener.onCityClick(hotCityGridAdapter.getItem(position).getName());
                        }
                    }
                });
                break;
            case 2:
                CityViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }

                // Always true here, because type 2 is only given to rows from 2 on.
                if (position >= 1) {
                    final String city = mCities.get(position).getName();
                    holder.name.setText(city);

                    String curCh = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                    // For row 2 the row above is the 热门 placeholder, so whether the first city
                    // gets a header depends on how its letter compares with that placeholder's.
                    if (!TextUtils.equals(curCh, position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "")) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(curCh);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }

                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onCityClickListener) {
                                onCityClickListener.onCityClick(city);
                            }
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    private OnCityClickListener onCityClickListener;

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
