/*
 * Lists industry choices by their second- and third-level names. The row at layout position 0 is
 * marked as the default, with its own background and a visible default label. Every other row gets
 * a white background, and its label is kept invisible.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;

public class DefaultSelectAdaper extends BaseQuickAdapter<CompanyLicenseResult.IndustryVoList, BaseViewHolder> {

    private Context context;

    public DefaultSelectAdaper(Context context,int layoutResId, @Nullable List<CompanyLicenseResult.IndustryVoList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * This constructor leaves context null, and convert calls context.getDrawable, so rows can
     * only be bound if one of the Context constructors was used.
     */
    public DefaultSelectAdaper(@Nullable List<CompanyLicenseResult.IndustryVoList> data) {
        super(data);
    }

    public DefaultSelectAdaper(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyLicenseResult.IndustryVoList item) {
        helper.setText(R.id.tv_second,item.getSecondIndustryName());
        helper.setText(R.id.tv_third,item.getThirdIndustryName());

        if(helper.getLayoutPosition()==0){
            // Context.getDrawable(int) needs API level 21 or higher.
            helper.getView(R.id.rl_parent).setBackground(context.getDrawable(R.drawable.bg_default));
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rl_parent).setBackground(context.getDrawable(R.drawable.bg_default_white));
            // INVISIBLE rather than GONE keeps the label's space, so every row has the same
            // layout.
            helper.getView(R.id.tv_default).setVisibility(View.INVISIBLE);

        }
    }
}
