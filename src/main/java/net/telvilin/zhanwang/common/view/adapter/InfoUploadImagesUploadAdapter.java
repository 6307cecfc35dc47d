/*
 * Binds a grid of image tiles for an upload form, where each ImageBean's type picks whether the
 * tile shows a server image, a local file or the add button. The hosting screen supplies two
 * callbacks: AddPictures for taps on the add tile, and OnClickListener for taps on a tile's delete
 * button. It turns delete buttons on or off with setShowDeletaButton before rows are bound.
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
import net.telvilin.zhanwang.common.bean.result.ImageBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class InfoUploadImagesUploadAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder>{

    private boolean isShowDeleteButton;
    private AddPictures addPictures;       // 接口

    private OnClickListener listener;  // 点击删除按钮 接口

    public InfoUploadImagesUploadAdapter(int layoutResId, @Nullable List<ImageBean> data) {
        super(layoutResId, data);
    }

    public InfoUploadImagesUploadAdapter(@Nullable List<ImageBean> data) {
        super(data);
    }

    public InfoUploadImagesUploadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageBean item) {
        final ImageView imageView = helper.getView(R.id.iv_pic);
        // Tiles are recycled, so an add-tile click handler left over from an earlier bind is
        // cleared here; only type 16 sets one again below.
        imageView.setOnClickListener(null);
        ImageButton imageButton = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than at bind time, so it
                    // stays right after items above this one are removed.
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });

        // 1: 已上传的图片, 16: 添加按钮, 256: 待上传的本地图片
        if (item.getType() == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), imageView);
        } else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, imageView);
            // The add tile never shows a delete button, whatever visibility was chosen above.
            imageButton.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null) {
                        addPictures.onAdd();
                    }
                }
            });
        } else if (item.getType() == 256) {
            // For type 256 the url field holds a local file path rather than a server address.
            ImageUtils.setBitmap(new File(item.getUrl()), imageView);
        }

    }

    /**
     * Only stores the flag; rows already on screen change only when they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setShowDeletaButton(boolean showDeletaButton) {
        isShowDeleteButton = showDeletaButton;
    }

    // 事件监听
    public void setOnAddPictures(AddPictures onAddPictures) {
        addPictures = onAddPictures;
    }

    // 接口
    public interface AddPictures{
        void onAdd();

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }


    public interface OnClickListener {
        void onClick(View view, int position);
    }

}
