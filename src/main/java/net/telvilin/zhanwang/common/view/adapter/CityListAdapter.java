/*
 * Binds a plain alphabetical city list with no placeholder rows, showing a letter header at each
 * change of first letter and reporting taps through OnCityClickListener. setData must be called
 * before any row is drawn, because it both stores the list and creates the inflater that getView
 * uses. It also builds the letter-to-row index behind getLetterPosition.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.city.City;
import net.telvilin.zhanwang.common.utils.PinyinUtils;

public class CityListAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private LayoutInflater inflater;
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private List<City> mCities;

    public CityListAdapter(Context c) {
        mContext = c;
    }

    public void setData(List<City> data) {
        // The caller's list is kept as is; a null list leaves mCities null, so getCount returns 0
        // and no row is drawn.
        mCities = data;
        inflater = LayoutInflater.from(mContext);
        if (data == null) data = new ArrayList<>();

        int num = data.size();
        letterIndexes = new HashMap<>();
        sections = new String[num];
        // A letter is recorded at the first row of each run: with first letters A, A, B at rows 0
        // to 2, A maps to 0 and B to 2, and a letter that recurs after a gap is overwritten by its
        // later row.
        for (int i = 0; i < num; i++) {
            String ch = PinyinUtils.getFirstLetter(data.get(i).getPinyin());
            if (!TextUtils.equals(ch, i >= 1 ? PinyinUtils.getFirstLetter(data.get(i - 1).getPinyin()) : "")) {
                letterIndexes.put(ch, i);
                sections[i] = ch;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gives -1 for a letter that starts no run.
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
        return position;
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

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

        // The bare name is what the click reports, whatever suffix is shown; for example 杭州 is
        // shown as 杭州市 but reported as 杭州.
        final String city = mCities.get(position).getName();
        // 直辖市不加“市”后缀
        if (city.equals("上海") ||
                city.equals("北京") ||
                city.equals("天津") ||
                city.equals("重庆")) {
            holder.name.setText(city);
        } else {
            holder.name.setText(city + "市");
        }

        String curCh = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
        // Row 0 is compared with an empty string, so it gets a header unless its letter is empty;
        // later rows get one only when their letter differs from the row above.
        if (!TextUtils.equals(curCh, position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "")) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(curCh);
        } else {
            holder.letter.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so a recycled view reports the city it currently
        // shows.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCityClickListener) {
                    onCityClickListener.onCityClick(city);
                }
            }
        });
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
    }
}
