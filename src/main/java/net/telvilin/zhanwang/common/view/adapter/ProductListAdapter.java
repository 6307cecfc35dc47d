package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * A service provider's products, one per row (item_product_info): first image and name. In manage
 * mode (setCloseing(true)) each row shows a check box that toggles the product's select flag.
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductListResult.Data, BaseViewHolder> {
    private boolean isCloseing;

    public ProductListAdapter(List<ProductListResult.Data> data) {
        super(R.layout.item_product_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListResult.Data item) {
        helper.setText(R.id.tv_body, item.getName());
        ImageView imageView = helper.getView(R.id.fiv);
        if (item.getProductImages() != null && item.getProductImages().size() > 0) {
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        helper.getView(R.id.iv_del).setVisibility(View.GONE);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ivCheck.setVisibility(isCloseing ? View.VISIBLE : View.GONE);
        ImageUtils.setBitmap(item.isSelect() ? R.drawable.wofabu_icon_xuan : R.drawable.wofabu_icon_weixuan, ivCheck);
        ivCheck.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }

    /**
     * Turns manage mode on or off and redraws the rows.
     */
    public void setCloseing(boolean closeing) {
        isCloseing = closeing;
        notifyDataSetChanged();
    }
}
