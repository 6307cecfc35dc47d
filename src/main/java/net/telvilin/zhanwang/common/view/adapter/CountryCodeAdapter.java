/*
 * Lists countries with their dial prefixes, grouped by initial letter. The letter header and the
 * second header view appear only on the first row of each group. A row's section key is the
 * upper-cased first character of its initial, and getPositionForSection scans for the first entry
 * with that key. Both methods read mDatas, which only the (layoutResId, data) constructor sets;
 * the other constructors leave it null. Entries sharing a letter must be adjacent, or later runs
 * of that letter get no header.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;

public class CountryCodeAdapter extends BaseQuickAdapter<CountryCodeResult.Pres,BaseViewHolder>{

    List<CountryCodeResult.Pres> mDatas;

    public CountryCodeAdapter(int layoutResId, @Nullable List<CountryCodeResult.Pres> data) {
        super(layoutResId, data);
        this.mDatas = data;
    }

    public CountryCodeAdapter(@Nullable List<CountryCodeResult.Pres> data) {
        super(data);
    }

    public CountryCodeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, CountryCodeResult.Pres pres) {
        int position = holder.getLayoutPosition();
        // Example with initials "b", "B", "C" at positions 0, 1, 2: position 1 gives section 'B'
        // (66), and getPositionForSection(66) returns 0, so row 1 hides its header. Position 2 is
        // the first 'C', so it shows one.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分组需要显示的位置，则显示该组的首字母
        if (position == getPositionForSection(section)) {
            holder.getView(R.id.tv_alphabet) .setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_quhao) .setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_alphabet,pres.getInitial());
        } else {
            holder.getView(R.id.tv_alphabet).setVisibility(View.GONE);
            holder.getView(R.id.tv_quhao).setVisibility(View.GONE);
        }

        //设置显示内容
        holder.setText(R.id.tv_country,pres.getCountry());
        holder.setText(R.id.tv_country_number,pres.getPretel());
    }




    /**
     * The key is upper-cased, as getPositionForSection compares it.
     */
    public int getSectionForPosition(int position) {
        // Returns the character code as an int. An empty initial makes charAt(0) throw.
        return  mDatas.get(position).getInitial().toUpperCase().charAt(0);
    }


    public int getPositionForSection(int section) {
        for (int i = 0; i < mDatas.size(); i++) {
            String sortStr = mDatas.get(i).getInitial();
            int firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returns -1 when no entry has the key. convert only passes keys taken from existing
        // entries, so it always finds a match.
        return -1;
    }
}
