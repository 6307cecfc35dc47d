/*
 * Shows a list of industry names in which the row at changePosition is drawn highlighted and every
 * other row in the default colours. Callers pick a row by setting the public changePosition field.
 * convert runs only when a row is bound, so the rows must be bound again, for example by notifying
 * the adapter, before the highlight moves.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.utils.L;

public class IndustryTypeAdapter extends BaseQuickAdapter<ExhibitorTypeBean.IndustryList, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until a caller changes it.
     */
    public int changePosition;


    public IndustryTypeAdapter(int layoutResId, @Nullable List<ExhibitorTypeBean.IndustryList> data) {
        super(layoutResId, data);
    }


    public IndustryTypeAdapter(@Nullable List<ExhibitorTypeBean.IndustryList> data) {
        super(data);
    }

    public IndustryTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorTypeBean.IndustryList item) {
        setCurrentBg(helper, changePosition);
        helper.setText(R.id.tv_industry_type, item.getIndustryName());
    }

    public void setCurrentBg(BaseViewHolder helper, int currentPosition) {
        L.e("position", String.valueOf(currentPosition));
        TextView view = helper.getView(R.id.tv_industry_type);
        View v = helper.getView(R.id.view);
        // Both branches set all three colours, so a recycled row drops the look of its previous
        // position.
        if (helper.getLayoutPosition() == currentPosition) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setTextColor(Color.parseColor("#41A3FF"));
            v.setBackgroundColor(Color.parseColor("#41A3FF"));

        } else {
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
            view.setTextColor(Color.parseColor("#333333"));
            v.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }
}
