/*
 * Shows a grid of images for an upload screen, drawing each item from a server URL, a local file
 * path or an "add" placeholder according to its type. Each bind sets the delete button's
 * visibility from a flag and forwards delete taps, with the row position, to a listener. Tapping
 * the placeholder calls a separate add callback. Both callbacks and the flag are set through
 * setters and are read only when rows are bound or tapped.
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
import net.telvilin.zhanwang.common.bean.result.AccessServiceUpload;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ServiceProviderAdapter extends BaseQuickAdapter<AccessServiceUpload.DataBean.ImagesVoListBean,BaseViewHolder>{
    public ServiceProviderAdapter(int layoutResId, @Nullable List<AccessServiceUpload.DataBean.ImagesVoListBean> data) {
        super(layoutResId, data);
    }

    public ServiceProviderAdapter(@Nullable List<AccessServiceUpload.DataBean.ImagesVoListBean> data) {
        super(data);
    }

    public ServiceProviderAdapter(int layoutResId) {
        super(layoutResId);
    }

    private boolean isShowDeleteButton;

    private ProductsShowAndChangeAdapter.OnClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, AccessServiceUpload.DataBean.ImagesVoListBean item) {

        //根据bean对象设置参数
        ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
        // Clears any add handler left on a recycled view from a placeholder row, so that only type
        // 16 rows react to taps on the image.
        imageView.setOnClickListener(null);
        ImageButton imageButton = (ImageButton) helper.getView(R.id.ib_delete);
        if (isShowDeleteButton){
            imageButton.setVisibility(View.VISIBLE);
        }else {
            imageButton.setVisibility(View.GONE);
        }
        // The handler is attached on every row, visible or not. It passes the tapped button and
        // the row's position at tap time, and does nothing while no listener is set.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });
        // type 1: server image, 16: "add" placeholder, 256: local file
        if (item.getType()==1){
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(),imageView);
        }else if (item.getType()==16){
            ImageUtils.setBitmap(R.drawable.add_gray,imageView);
            // This runs after the flag check, so the placeholder never shows a delete button, even
            // while delete mode is on.
            imageButton.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null)
                        addPictures.onAdd();
                }
            });
        }else if (item.getType()== 256){
            ImageUtils.setBitmap(new File(item.getUrl()),imageView);
        }
    }

    /**
     * The flag is read only in convert, so a change shows only once rows are bound again; this
     * setter does not refresh the list itself.
     */
    public void setShowDeletaButton(boolean isShow){
        this.isShowDeleteButton = isShow;
    }

    private ProductsShowAndChangeAdapter.AddPictures addPictures;

    public void setOnAddPictures(ProductsShowAndChangeAdapter.AddPictures addPictures){
        this.addPictures = addPictures;
    }

    public void setOnClickListener(ProductsShowAndChangeAdapter.OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener{
        void onClick(View view, int position);
    }

    public interface AddPictures{
        void onAdd();
    }
}
