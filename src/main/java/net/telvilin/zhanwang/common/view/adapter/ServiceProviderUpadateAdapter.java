/*
 * Binds image entries into grid cells that each hold a picture and a delete button, and picks how
 * the picture loads from the entry's type. Type 1 loads a server URL with center crop. Type 16
 * shows a gray "add" tile with no delete button, and tapping it calls the addPictures callback.
 * Type 256 loads the URL as a local file path. The delete button's visibility comes from a flag
 * set through setShowDeletaButton, and its taps go to the listener with the cell's current layout
 * position.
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
import net.telvilin.zhanwang.common.bean.request.ServiceProviderUploadDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ServiceProviderUpadateAdapter extends BaseQuickAdapter<ServiceProviderUploadDetail.DataBean.ImagesListBean, BaseViewHolder> {

    public ServiceProviderUpadateAdapter(int layoutResId, @Nullable List<ServiceProviderUploadDetail.DataBean.ImagesListBean> data) {
        super(layoutResId, data);
    }

    public ServiceProviderUpadateAdapter(@Nullable List<ServiceProviderUploadDetail.DataBean.ImagesListBean> data) {
        super(data);
    }

    public ServiceProviderUpadateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceProviderUploadDetail.DataBean.ImagesListBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Clears any listener left on a recycled view, because a cell that last showed a type-16
        // add tile would otherwise still open the picker.
        ivPic.setOnClickListener(null);
        ImageButton ib_del = helper.getView(R.id.ib_delete);

        // This sets the default visibility, and the type-16 branch below overrides it, so this
        // step must come first.
        if(isShowDeleteButton) {
            ib_del.setVisibility(View.VISIBLE);
        } else {
            ib_del.setVisibility(View.GONE);
        }
        // The position is read when the tap happens, not at bind time, so it still matches the
        // cell after items are removed or moved.
        ib_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v, helper.getLayoutPosition());
            }
        });
        //（展台）1:服务商，展览相关。
        //16:添加空白用
        //256:直接上传照片、不需要优化用
        if (item.getType() == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(),ivPic);
        } else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, ivPic);
            // Hides delete on the add tile even when the flag is on.
            ib_del.setVisibility(View.GONE);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addPictures != null)
                        addPictures.onAdd();
                }
            });
        } else if(item.getType() == 256) {
            // For this type the URL holds a path on the device, not a server address.
            ImageUtils.setBitmap(new File(item.getUrl()), ivPic);
        }
    }

    /**
     * Defaults to false, so delete buttons stay hidden until the setter runs. The setter does not
     * refresh the list, so only cells bound after the call pick up the new value.
     */
    private boolean isShowDeleteButton;

    public void setShowDeletaButton(boolean s) {
        isShowDeleteButton = s;
    }

    private ProductsShowAndChangeAdapter.OnClickListener listener;
    private ProductsShowAndChangeAdapter.AddPictures addPictures;

    public void setOnAddPictures(ProductsShowAndChangeAdapter.AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public void setOnClickListener(ProductsShowAndChangeAdapter.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface AddPictures {
        void onAdd();
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
