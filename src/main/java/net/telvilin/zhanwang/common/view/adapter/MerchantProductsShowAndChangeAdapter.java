/*
 * Binds the picture grid of a product detail screen, where each entry's type picks how the tile is
 * drawn: 1 loads a server URL, 256 loads a local file path, and 16 is the add tile that calls back
 * to pick more pictures. A shared flag shows or hides the per-tile delete buttons, whose taps
 * report the view and the row position. Callers set the flag and listeners, then rebind rows for
 * changes to show.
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
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MerchantProductsShowAndChangeAdapter extends BaseQuickAdapter<MerchantProductDetail.DataBean.ProductImagesBean, BaseViewHolder> {

    private boolean isShowDeleteButton;
    private AddPictures addPictures;
    private OnClickListener listener;
    public MerchantProductsShowAndChangeAdapter(int layoutResId, @Nullable List<MerchantProductDetail.DataBean.ProductImagesBean> data) {
        super(layoutResId, data);
    }

    public MerchantProductsShowAndChangeAdapter(@Nullable List<MerchantProductDetail.DataBean.ProductImagesBean> data) {
        super(data);
    }

    public MerchantProductsShowAndChangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MerchantProductDetail.DataBean.ProductImagesBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Clears any add-tile click handler the recycled view picked up earlier; only type 16 sets
        // one again below.
        ivPic.setOnClickListener(null);
        ImageButton ibDelete = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton){
            ibDelete.setVisibility(View.VISIBLE);

        } else {
            ibDelete.setVisibility(View.GONE);
        }
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(v,helper.getLayoutPosition());
                }
            }
        });
        if (item.getType() == 1){
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(),ivPic);
        } else if (item.getType() == 16){
            ImageUtils.setBitmap(R.drawable.add_gray,ivPic);
            // The add tile hides its delete button even when the flag is on; this works only
            // because it runs after the flag check above.
            ibDelete.setVisibility(View.GONE);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null){
                        addPictures.onAdd();
                    }
                }
            });
        } else if (item.getType() == 256){
            // For this type the URL field is treated as a local file path and wrapped in a File
            // rather than fetched from the server.
            ImageUtils.setBitmap(new File(item.getUrl()),ivPic);
        }

    }


    /**
     * Stores the flag that convert reads; visible rows change only once they are rebound.
     */
    public void setShowDeletaButton(boolean showDeleteButton) {
        isShowDeleteButton = showDeleteButton;
    }

    public void setOnAddPictures(AddPictures addPictures){
        this.addPictures = addPictures;
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener{
        void onClick(View v, int position);
    }

    public interface AddPictures{
        void onAdd();
    }
}
