/*
 * Shows a user's chosen industries, each row giving the second- and third-level industry names.
 * The first row is marked as the default choice by its own background and a visible default label.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;

public class LikeSelectAdaper extends BaseQuickAdapter<IndustryTypeResult.IndustryData,BaseViewHolder>{

    private Context context;
    public LikeSelectAdaper(Context context,int layoutResId, @Nullable List<IndustryTypeResult.IndustryData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public LikeSelectAdaper(@Nullable List<IndustryTypeResult.IndustryData> data) {
        super(data);
    }

    public LikeSelectAdaper(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryTypeResult.IndustryData item) {
        // The constructor that takes only a list leaves context unset, so the row view's context
        // is used on the first bind.
        if (context == null) context = helper.itemView.getContext();

        helper.setText(R.id.tv_second,item.getSecondIndustryName());
        helper.setText(R.id.tv_third,item.getThirdIndustryName());

        // Both branches set the background and the label visibility, so recycled rows never carry
        // the default styling to other positions.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.rl_parent).setBackground(context.getDrawable(R.drawable.bg_default));
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.rl_parent).setBackground(context.getDrawable(R.drawable.bg_default_white));
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not
            // they are the default.
            helper.getView(R.id.tv_default).setVisibility(View.INVISIBLE);
        }

    }
}
