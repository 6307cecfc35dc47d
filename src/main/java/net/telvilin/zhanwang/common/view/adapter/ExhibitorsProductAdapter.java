/*
 * Binds merchant products to rows that show the product name, a thumbnail from the first product
 * image and an optional delete button. An adapter flag controls the delete button for all rows,
 * and a registered listener receives the view and position of a tapped delete button.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitorsProductAdapter extends BaseQuickAdapter<MerchantProductResult.Data, BaseViewHolder> {

    public ExhibitorsProductAdapter(int layoutResId, @Nullable List<MerchantProductResult.Data> data) {
        super(layoutResId, data);
    }

    public ExhibitorsProductAdapter(@Nullable List<MerchantProductResult.Data> data) {
        super(data);
    }

    public ExhibitorsProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantProductResult.Data item) {
        helper.setText(R.id.tv_body, item.getName());
        ImageView imageView = helper.getView(R.id.fiv);
        ImageView iv_del = helper.getView(R.id.iv_del);

        if (isShowDeleteButton) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read when tapped, not when bound, so it tracks rows that moved
                    // after binding.
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });

        // Requires a non-null image list; only the first image is shown, and an empty list clears
        // the drawable so a reused view does not keep another product's picture.
        if (item.getProductImages().size() >= 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), imageView);

        } else {
            imageView.setImageDrawable(null);
        }
    }

    private boolean isShowDeleteButton;

    /**
     * Takes effect when rows are next bound, since no notify call is made here.
     */
    public void setShowDeletaButton(boolean isShowDeleteButton) {
        this.isShowDeleteButton = isShowDeleteButton;
    }

    private AddPictures addPictures;

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public interface AddPictures {
        void onAdd(int position);
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int pos);
    }
}
