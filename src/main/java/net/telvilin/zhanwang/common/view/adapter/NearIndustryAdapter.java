/*
 * Shows industry names as labels with exactly one highlighted. The row whose layout position
 * equals selectIndex gets the filled background and white text; every other row gets the plain
 * background and grey text.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;

public class NearIndustryAdapter extends BaseQuickAdapter<PlanDetailsBean.IndustryData,BaseViewHolder> {

    /**
     * Set only by the (layoutResId, Context) constructor. Convert loads both backgrounds from it,
     * so that constructor must be the one used.
     */
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until another index is chosen.
     */
    private int selectIndex = 0;

    public NearIndustryAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }
    public NearIndustryAdapter(int layoutResId, @Nullable List<PlanDetailsBean.IndustryData> data) {
        super(layoutResId, data);
    }

    public NearIndustryAdapter(@Nullable List<PlanDetailsBean.IndustryData> data) {
        super(data);
    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one drawn in the same pass.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailsBean.IndustryData item) {

        helper.setText(R.id.tv,item.getName());

        if (helper.getLayoutPosition() == selectIndex){
            helper.getView(R.id.tv).setBackground(context.getDrawable(R.drawable.cb_bgcolor_shape_2));
            helper.setTextColor(R.id.tv, Color.parseColor("#ffffff"));
        }else {
            helper.getView(R.id.tv).setBackground(context.getDrawable(R.drawable.cb_bgcolor_shape_1));
            helper.setTextColor(R.id.tv,Color.parseColor("#666666"));
        }
    }

}
