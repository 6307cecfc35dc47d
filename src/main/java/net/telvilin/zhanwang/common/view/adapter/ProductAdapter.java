/*
 * Binds product image entries into tiles, where each entry's type picks how it is drawn: 1 loads a
 * server image, 16 is the add tile, and 256 loads a local file by path. Delete buttons on image
 * tiles follow the flag set by setShowDeletaButton. A tap on a delete button reports the tile's
 * current layout position to OnClickListener, and a tap on the add tile calls AddPictures.onAdd.
 * The flag is read only when a row binds, so a change shows after the rows are bound again.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * An adapter for displaying, adding and deleting product images
 */
public class ProductAdapter extends BaseQuickAdapter<ProductDetail.DataBean.ProductImagesBean, BaseViewHolder> {
    public ProductAdapter(int layoutResId, @Nullable List<ProductDetail.DataBean.ProductImagesBean> data) {
        super(layoutResId, data);
    }

    public ProductAdapter(@Nullable List<ProductDetail.DataBean.ProductImagesBean> data) {
        super(data);
    }

    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    private boolean isShowDeleteButton;
    private OnClickListener listener;
    private AddPictures addPictures;

    @Override
    protected void convert(final BaseViewHolder helper, ProductDetail.DataBean.ProductImagesBean item) {
        // A recycled view may have been an add tile, so padding and the image click listener are
        // reset first. Only the add branch sets them again.
        final ImageView imageView = helper.getView(R.id.iv_pic);
        //重置添加选项设置的内边距
        imageView.setPadding(0, 0, 0, 0);
        imageView.setOnClickListener(null);
        ImageView deleteButton = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // helper.getLayoutPosition() is read at click time, so the index reflects moves or
                // deletions made since the row was bound.
                if (listener != null)
                    listener.onClick(v, helper.getLayoutPosition());
            }
        });
        //先隐藏提示文字
        helper.getView(R.id.tv_first).setVisibility(View.GONE);
        if (item.getType() == 1) {    //普通网络图片
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), imageView);
        } else if (item.getType() == 16) {    //添加选项
            ImageUtils.setBitmap(R.drawable.add_gray, imageView);
            // The 80-pixel inset on every side shrinks the add icon inside its tile. The add tile
            // never shows a delete button, whatever the flag.
            imageView.setPadding(80, 80, 80, 80);
            deleteButton.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null)
                        addPictures.onAdd();
                }
            });
            //显示提示文字
            helper.getView(R.id.tv_first).setVisibility(View.VISIBLE);
        } else if (item.getType() == 256) {    //本地文件图片
            File file = new File(item.getUrl());
            ImageUtils.setBitmap(file, imageView);
        }
    }

    public void setShowDeletaButton(boolean isShowDeleteButton) {
        this.isShowDeleteButton = isShowDeleteButton;
    }

    /**
     * 当被选中去删除时触发
     */
    public interface OnClickListener {
        void onClick(View view, int postion);
    }

    /**
     * 当被选中添加时触发
     */
    public interface AddPictures {
        void onAdd();
    }

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
