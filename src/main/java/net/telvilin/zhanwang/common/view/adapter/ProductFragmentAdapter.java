/*
 * Binds each product cover entry to a row with its company name text and an icon loaded by URL
 * with fit-center scaling. BaseQuickAdapter calls convert for each item, and the adapter keeps no
 * state of its own.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ProductFragmentAdapter extends BaseQuickAdapter<ProductCover.DataBean, BaseViewHolder> {
    /**
     * Each constructor only forwards the row layout and the initial list, which may be null, to
     * BaseQuickAdapter.
     */
    public ProductFragmentAdapter(int layoutResId, @Nullable List<ProductCover.DataBean> data) {
        super(layoutResId, data);
    }

    public ProductFragmentAdapter(@Nullable List<ProductCover.DataBean> data) {
        super(data);
    }

    public ProductFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCover.DataBean item) {
        helper.setText(R.id.tv_company_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapFitCenter(item.getUrl(), imageView);
    }
}
