/*
 * Lists hot country dialing codes, writing each Pres entry's country name and code into its row.
 * The row at layout position 0 also shows a "热门" heading, which acts as the section title; every
 * other row hides that heading.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;

public class HotCountryCodeAdapter  extends BaseQuickAdapter<CountryCodeResult.Pres, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor; the other constructors leave it null.
     */
    List<CountryCodeResult.Pres> mDatas;
    public HotCountryCodeAdapter(int layoutResId, @Nullable List<CountryCodeResult.Pres> data) {
        super(layoutResId, data);
        this.mDatas = data;
    }

    public HotCountryCodeAdapter(@Nullable List<CountryCodeResult.Pres> data) {
        super(data);
    }

    public HotCountryCodeAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper ,CountryCodeResult.Pres pres) {

        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tv_alphabet).setVisibility(View.VISIBLE);
            // The tv_quhao view is hidden on every row, heading or not.
            helper.getView(R.id.tv_quhao).setVisibility(View.GONE);
            helper.setText(R.id.tv_alphabet,"热门");
        }else {
            helper.getView(R.id.tv_alphabet).setVisibility(View.GONE);
            helper.getView(R.id.tv_quhao).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_country, pres.getCountry());
        helper.setText(R.id.tv_country_number,pres.getPretel());
    }
}
