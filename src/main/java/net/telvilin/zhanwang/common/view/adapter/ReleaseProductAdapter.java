/*
 * Binds product cover entries to cells showing a name, an icon and a delete button. Type 1 entries
 * load their server image into an unclickable icon. Type 16 is an add cell: it shows a padded gray
 * drawable, always hides the delete button, and forwards icon taps to the AddPictures callback
 * when one is set. Delete taps report the view and the holder's current layout position to
 * OnClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ReleaseProductAdapter extends BaseQuickAdapter<ProductCover.DataBean, BaseViewHolder> {
    //是否显示删除按钮
    private boolean isShowDeleteButton;

    private OnClickListener listener;

    private AddPictures addPictures;

    public ReleaseProductAdapter(int layoutResId, @Nullable List<ProductCover.DataBean> data) {
        super(layoutResId, data);
    }

    public ReleaseProductAdapter(@Nullable List<ProductCover.DataBean> data) {
        super(data);
    }

    public ReleaseProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductCover.DataBean item) {
        helper.setText(R.id.tv_company_name, item.getName());
        ImageView icon = helper.getView(R.id.iv_icon);
        // Resets the padding because a reused cell may last have been an add cell with 80-pixel
        // padding.
        icon.setPadding(0, 0, 0, 0);
        ImageView ib_delete = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton) {
            ib_delete.setVisibility(View.VISIBLE);
        } else {
            ib_delete.setVisibility(View.GONE);
        }
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read when the tap happens, so it reflects any moves since the
                    // row was bound.
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });
        // Types other than 1 and 16 get no image or click handling here.
        if (item.getType() == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), icon);
            // Clears the click handler and clickability a reused add cell may have left on the
            // icon.
            icon.setOnClickListener(null);
            icon.setClickable(false);
        } else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, icon);
            //增加一个图片
            icon.setPadding(80, 80, 80, 80);
            // Overrides the visibility set above, so an add cell never offers delete even when the
            // flag is on.
            ib_delete.setVisibility(View.GONE);
            // Without a callback the icon stays unclickable, so a tap reaches the row's item click.
            if (addPictures != null) {
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addPictures.onAdd(helper.getLayoutPosition());
                    }
                });
            }
        }
    }

    /**
     * Only stores the flag and does not notify the adapter.
     */
    public void setShowDeletaButton(boolean showDeletaButton) {
        isShowDeleteButton = showDeletaButton;
    }

    public boolean isShowDeleteButton() {
        return isShowDeleteButton;
    }

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public interface AddPictures {
        public void onAdd(int position);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);

    }
}
