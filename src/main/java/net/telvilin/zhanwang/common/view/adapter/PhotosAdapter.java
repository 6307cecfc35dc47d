/*
 * Shows a grid of images that mixes server photos, local files and an add tile, chosen per item by
 * its numeric type. Callers toggle the delete buttons with setShowDeletaButton and register one
 * callback for delete taps and one for the add tile. Both callbacks are read at click time, so
 * they may be set after rows are bound.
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
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class PhotosAdapter
        extends BaseQuickAdapter<ExhibitorDetailsBean.Images, BaseViewHolder> {

    /**
     * Read only inside convert, so a change affects rows bound afterwards.
     */
    private boolean isShowDeleteButton;
    private AddPictures addPictures;
    private OnClickListener listener;

    public PhotosAdapter(int layoutResId, @Nullable List<ExhibitorDetailsBean.Images> data) {
        super(layoutResId, data);
    }

    public PhotosAdapter(@Nullable List<ExhibitorDetailsBean.Images> data) {
        super(data);
    }

    public PhotosAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExhibitorDetailsBean.Images item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        // Views are recycled, so the click handler and padding an add tile may have left are
        // cleared first. Without this, a photo row reusing that view would keep the 80-pixel inset
        // and call onAdd on tap.
        iv.setOnClickListener(null);
        iv.setPadding(0, 0, 0, 0);
        ImageView ib = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton) {
            ib.setVisibility(View.VISIBLE);
        } else {
            ib.setVisibility(View.GONE);
        }
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the holder's layout position at tap time, not the position at bind
                    // time, so the index stays correct after items shift.
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });
        final int itemType = item.getType();
        // Type 1 loads the URL from the server, type 16 shows the add tile and type 256 treats the
        // URL as a local file path. Any other type sets no image.
        if (itemType == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), iv);
        } else if (itemType == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, iv);
            iv.setPadding(80, 80, 80, 80);
            // The add tile always hides its delete button, whatever setShowDeletaButton was given.
            ib.setVisibility(View.GONE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null) {
                        addPictures.onAdd();
                    }
                }
            });
        } else if (itemType == 256) {
            ImageUtils.setBitmap(new File(item.getUrl()), iv);
        }
    }

    /**
     * 设置是否显示删除的按钮
     */
    public void setShowDeletaButton(boolean isShowDeleteButton) {
        this.isShowDeleteButton = isShowDeleteButton;
    }

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    public interface AddPictures {

        /**
         * 添加图片
         */
        void onAdd();
    }
}
