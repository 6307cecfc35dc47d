/*
 * Binds a list of profile image items, each an image view with a delete button, and the item's
 * type picks what the image shows: 1 loads a server URL, 16 shows an add button, and 256 loads a
 * local file. Taps on delete go to the registered OnClickListener with the row's current layout
 * position. Taps on the add button call AddPictures.onAdd. The delete button is visible only while
 * the flag set through setShowDeletaButton is true, and a change takes effect on rows bound after
 * the call.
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
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class CompanyIntroductionUploadAdapter extends BaseQuickAdapter<CompanyLicenseResult.DataBean.ProfileImagesBean, BaseViewHolder> {

    private boolean isShowDeleteButton;//是否显示删除图片按钮
    private OnClickListener listener;

    /**
     * 这个用来通知Activity增加图片
     */
    public interface AddPictures {
        void onAdd();
    }

    private AddPictures addPictures;

    public CompanyIntroductionUploadAdapter(int layoutResId, @Nullable List<CompanyLicenseResult.DataBean.ProfileImagesBean> data) {
        super(layoutResId, data);
    }

    public CompanyIntroductionUploadAdapter(@Nullable List<CompanyLicenseResult.DataBean.ProfileImagesBean> data) {
        super(data);
    }

    public CompanyIntroductionUploadAdapter(int layoutResId) {
        super(layoutResId);
    }
    /*
     * type==1:服务器图片  type==16:添加按钮  type==256:本地图片文件
     * */

    @Override
    protected void convert(BaseViewHolder helper, CompanyLicenseResult.DataBean.ProfileImagesBean item) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Views are recycled, so this clears a click listener left over from an earlier add-button
        // binding; only type 16 sets it again.
        iv_pic.setOnClickListener(null);

        ImageView ib_delete = helper.getView(R.id.ib_delete);

        if (isShowDeleteButton) {
            ib_delete.setVisibility(View.VISIBLE);
        } else {
            ib_delete.setVisibility(View.GONE);
        }

        // Resets padding for the same reason: type 16 sets 80 px on every side, and a recycled
        // view would otherwise keep it.
        iv_pic.setPadding(0, 0, 0, 0);
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place even if rows moved after binding.
                    listener.onClick(view, helper.getLayoutPosition());
                }
            }
        });

        // A type other than 1, 16 or 256 loads nothing, and the view keeps whatever it showed
        // before.
        if (item.getType() == 1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), iv_pic);
        } else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray, iv_pic);
            iv_pic.setPadding(80, 80, 80, 80);
            // Hidden whatever the flag says, so the add button never shows a delete control.
            ib_delete.setVisibility(View.GONE);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addPictures != null)
                        addPictures.onAdd();
                }
            });
        } else if (item.getType() == 256) {
            // For local items, url holds a file path rather than a server address.
            ImageUtils.setBitmap(new File(item.getUrl()), iv_pic);
        }
    }

    public void setShowDeletaButton(boolean isShow) {
        this.isShowDeleteButton = isShow;
    }

    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    /**
     * 删除图片的接口
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
