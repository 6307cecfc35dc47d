/*
 * Shows the images of a product upload grid, where each item's type makes it an image from the
 * server, the add button, or a local file. Delete buttons appear on image rows once
 * setShowDeletaButton(true) has been called, but never on the add button. Their clicks report the
 * row's current layout position to the OnClickListener. Tapping the add button calls the
 * AddPictures callback, while other images have no tap listener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProductList;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class IndustryUploadImagesUploadAdapter extends BaseQuickAdapter<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean, BaseViewHolder> {
    private OnClickListener listener;
    private AddPictures addPictures;
    private boolean isShowDeleteButton;

    public IndustryUploadImagesUploadAdapter(int layoutResId, @Nullable List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> data) {
        super(layoutResId, data);
    }

    public IndustryUploadImagesUploadAdapter(@Nullable List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> data) {
        super(data);
    }

    public IndustryUploadImagesUploadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MerchantProductList.DataBean.ProductListsBean.ProductImagesBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The listener is cleared first because a recycled view may have been the add button and
        // still hold its listener.
        iv_pic.setOnClickListener(null);
        final ImageButton ib_delete = helper.getView(R.id.ib_delete);
        // Visibility is set from the flag on every bind, so a change to the flag shows only after
        // the rows are bound again.
        if (isShowDeleteButton) {
            ib_delete.setVisibility(View.VISIBLE);
        } else {
            ib_delete.setVisibility(View.GONE);
        }
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the button is tapped, not at bind, so it matches
                    // the row after earlier removals have moved it.
                    listener.onClick(view, helper.getLayoutPosition());
                }
            }
        });
        // type: 1 服务器图片, 16 添加按钮, 256 本地文件
        if (item.getType() == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), iv_pic);
        } else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, iv_pic);
            // This runs after the flag-based visibility above, so the add button hides its delete
            // button even when delete buttons are shown.
            ib_delete.setVisibility(View.GONE);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addPictures != null) {
                        addPictures.onAdd();
                    }
                }
            });
        } else if (item.getType() == 256) {
            // Type values other than these three load no image, so the view keeps whatever a
            // recycled row last showed.
            ImageUtils.setBitmap(new File(item.getUrl()), iv_pic);
        }
    }

    public void setShowDeletaButton(boolean isShow) {
        isShowDeleteButton = isShow;
    }

    public interface AddPictures {
        void onAdd();
    }

    public interface OnClickListener {
        void onClick(View view, int pos);
    }

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
