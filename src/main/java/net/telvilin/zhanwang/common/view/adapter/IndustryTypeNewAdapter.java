/*
 * Shows industry names, giving the row at changePosition a different background from the rest, and
 * this choice is made again each time a row is bound. Only the text view's background changes; the
 * text colour is left as the layout sets it.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;

public class IndustryTypeNewAdapter extends BaseQuickAdapter<ExhibitorListBean.IndustryList, BaseViewHolder> {
    /**
     * Public so that callers can set the highlighted row directly; a new value takes effect on the
     * next bind of each row.
     */
    public int changePosition = 0;


    public IndustryTypeNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IndustryTypeNewAdapter(int layoutResId, @Nullable List<ExhibitorListBean.IndustryList> data) {
        super(layoutResId, data);
    }

    public IndustryTypeNewAdapter(@Nullable List<ExhibitorListBean.IndustryList> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorListBean.IndustryList item) {
        setCurrentBg(helper, changePosition);
        helper.setText(R.id.tv_industry_type, item.getIndustryName());

    }

    public void setCurrentBg(BaseViewHolder helper, int currentPosition) {
        // Every bind sets one of the two backgrounds, so a recycled row never keeps the highlight
        // of an earlier position.
        if (helper.getLayoutPosition() == currentPosition) {
            helper.getView(R.id.tv_industry_type).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            helper.getView(R.id.tv_industry_type).setBackgroundColor(Color.parseColor("#999999"));
        }

    }
}
