/*
 * Binds country dial-code rows and shows an alphabet header and the dial-code header on the first
 * row of each initial. convert compares a row's position with the first position holding the same
 * upper-cased initial, both read from mDatas, which only the two-argument constructor assigns.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;

public class CityCodeAdapter extends BaseQuickAdapter<CountryCodeResult.Pres, BaseViewHolder> {
    List<CountryCodeResult.Pres> mDatas;

    public CityCodeAdapter(int layoutResId, @Nullable List<CountryCodeResult.Pres> data) {
        super(layoutResId, data);
        mDatas = data;
    }

    public CityCodeAdapter(@Nullable List<CountryCodeResult.Pres> data) {
        super(data);
    }

    public CityCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeResult.Pres item) {
        int position = helper.getLayoutPosition();
        //获取当前数据的首字母
        int section = getSectionForPosition(position);
        //如果是当前首字母的第一次出现，就设置字母标题可见
        if (position == getPositionForSection(section)) {
            helper.getView(R.id.tv_alphabet).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_quhao).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_alphabet, item.getInitial());
        } else {
            helper.getView(R.id.tv_alphabet).setVisibility(View.GONE);
            helper.getView(R.id.tv_quhao).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_country, item.getCountry());
        helper.setText(R.id.tv_country_number, item.getPretel());
    }

    /**
     * 获取指定位置数据的首字母
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the upper-cased first character, so initials a and A
        // fall in one section; an empty initial makes charAt throw.
        return mDatas.get(position).getInitial().toUpperCase().charAt(0);
    }

    /**
     * 获取列表中首次出现这个首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan for each bound row: with initials A, A, B it returns 0 for A and 2 for B, so
        // headers show at rows 0 and 2, and -1 means no row has that letter.
        for (int i = 0; i < mDatas.size(); i++) {
            char firstChar = mDatas.get(i).getInitial().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
