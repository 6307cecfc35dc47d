/*
 * Binds each merchant product cover entry into a list row, putting its name in tv_company_name and
 * its picture in iv_icon; BaseQuickAdapter calls convert once per bound row, and the three
 * constructors only pass the layout and initial data to it.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MerchantProductAdapter extends BaseQuickAdapter<MerchantProductCover.DataBean,BaseViewHolder> {

    public MerchantProductAdapter(int layoutResId, @Nullable List<MerchantProductCover.DataBean> data) {
        super(layoutResId, data);
    }

    public MerchantProductAdapter(@Nullable List<MerchantProductCover.DataBean> data) {
        super(data);
    }

    public MerchantProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantProductCover.DataBean item) {
        helper.setText(R.id.tv_company_name,item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // A null URL loads the local error drawable instead, so a recycled row never keeps the
        // previous product's picture; an empty but non-null URL still goes to the server loader.
        if (item.getUrl() == null) {
            ImageUtils.setBitmap(R.drawable.icon_err_01, ivIcon);
        } else {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivIcon);
        }
    }
}
