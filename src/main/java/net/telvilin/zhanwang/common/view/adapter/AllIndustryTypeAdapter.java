/*
 * Lists industry categories and highlights one of them. convert writes the name and calls
 * setCurrentBg, which compares the row's layout position with the public changePosition field. The
 * matching row gets a white background with blue text and a blue indicator view, and every other
 * row gets light grey with dark text. The field is read only at bind time, so a new value shows
 * only after rows are rebound, for example by notifying the adapter.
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
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.utils.L;

public class AllIndustryTypeAdapter extends BaseQuickAdapter<IndustryList.DataBean,BaseViewHolder> {
    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until a caller changes it.
     */
    public int  changePosition ;
    public AllIndustryTypeAdapter(int layoutResId, @Nullable List<IndustryList.DataBean> data) {
        super(layoutResId, data);
    }

    public AllIndustryTypeAdapter(@Nullable List<IndustryList.DataBean> data) {
        super(data);
    }

    public AllIndustryTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IndustryList.DataBean item) {
            setCurrentBg(helper,changePosition);


        helper.setText(R.id.tv_industry_type, item.getName());
    }

    public  void setCurrentBg(BaseViewHolder helper,int position) {
        L.e("position", String.valueOf(position));
        TextView textView = helper.getView(R.id.tv_industry_type);
        View view = helper.getView(R.id.view);
        if (helper.getLayoutPosition() == position){
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#41A3FF"));
            view.setBackgroundColor(Color.parseColor("#41A3FF"));
        }else {
            textView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            textView.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }



    }
}
