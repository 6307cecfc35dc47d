/*
 * Shows a company's industries, one row per entry, with the second-level and third-level industry
 * names in two text views.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;

public class IndustryListAdaper extends BaseQuickAdapter<CompanyProfile.IndustryVoList, BaseViewHolder> {
    private Context context;

    /**
     * Only this constructor stores the context; the other two leave it null.
     */
    public IndustryListAdaper(Context context, int layoutResId, @Nullable List<CompanyProfile.IndustryVoList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public IndustryListAdaper(@Nullable List<CompanyProfile.IndustryVoList> data) {
        super(data);
    }

    public IndustryListAdaper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyProfile.IndustryVoList item) {
        helper.setText(R.id.tv_second, item.getSecondIndustryName());
        helper.setText(R.id.tv_third, item.getThirdIndustryName());
    }
}
