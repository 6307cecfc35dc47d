package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * One exhibitor's products, one per row: cover image and name. Deleting goes through a long
 * press on the row, so the layout's delete button stays hidden.
 */
public class ProductsShowAdapter extends BaseQuickAdapter<ProductCover.DataBean, BaseViewHolder> {

    public ProductsShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCover.DataBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivPic);
        helper.setText(R.id.tv_1, item.getName());
        helper.getView(R.id.btn_delete).setVisibility(View.GONE);
    }
}
