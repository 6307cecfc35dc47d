/*
 * Shows a dynamic's images in a grid, where each item's type decides how it is drawn. Type 1 loads
 * a server URL, type 256 loads a local file path, and type 16 is an add tile whose tap calls the
 * AddPictures callback. Delete buttons follow an adapter-wide flag, but the add tile always hides
 * its button. A delete tap reports the layout position to the OnClickListener. Both setters take
 * the callback interfaces declared in ProductsShowAndChangeAdapter.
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
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicDetails;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * 动态详情图片列表的Adapter
 */
public class DynamicUploadDetailsAdapter extends BaseQuickAdapter<MerchantDynamicDetails.DataBean.ImagesListBean, BaseViewHolder> {

    /**
     * Read on each bind, so a change made through setShowDeletaButton needs a rebind to appear.
     */
    private boolean isShowDeleteButton;//是否显示删除按钮
    private ProductsShowAndChangeAdapter.OnClickListener listener; //ImageButton点击监听
    private ProductsShowAndChangeAdapter.AddPictures addPictures;//增加按钮点击监听

    public DynamicUploadDetailsAdapter(int layoutResId, @Nullable List<MerchantDynamicDetails.DataBean.ImagesListBean> data) {
        super(layoutResId, data);
    }

    public DynamicUploadDetailsAdapter(@Nullable List<MerchantDynamicDetails.DataBean.ImagesListBean> data) {
        super(data);
    }

    public DynamicUploadDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDynamicDetails.DataBean.ImagesListBean item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Clears any add-tile handler left on this recycled view by an earlier item; only type 16
        // attaches one again.
        ivPic.setOnClickListener(null);

        ImageButton ibDelete = helper.getView(R.id.ib_delete);

        //判断是否显示删除按钮
        if (isShowDeleteButton) {
            ibDelete.setVisibility(View.VISIBLE);
        } else {
            ibDelete.setVisibility(View.GONE);
        }

        // The listener is read at click time and receives the tapped view plus the row's current
        // layout position.
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, helper.getLayoutPosition());
                }
            }
        });

        // Any other type value leaves the image view showing whatever it held before.
        if (item.getType() == 1) { //图片是网络请求的
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivPic);
        } else if (item.getType() == 16) { //图片类型是增加按钮
            ImageUtils.setBitmap(R.drawable.add_gray, ivPic);
            // Runs after the flag check, so the add tile hides its delete button even when the
            // flag is on.
            ibDelete.setVisibility(View.GONE);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPictures != null)
                        addPictures.onAdd();
                }
            });
        } else if (item.getType() == 256) { //图片是本地文件
            ImageUtils.setBitmap(new File(item.getUrl()), ivPic);
        }
    }

    /**
     * 设置当前页面是否显示删除按钮
     *
     * @param isShowDeletaButton 是否显示
     */
    public void setShowDeletaButton(boolean isShowDeletaButton) {
        this.isShowDeleteButton = isShowDeletaButton;
    }

    public void setOnAddPictures(ProductsShowAndChangeAdapter.AddPictures addPictures) {
        this.addPictures = addPictures;
    }

    public void setOnClickListener(ProductsShowAndChangeAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int i);
    }

    public interface AddPictures {
        void onAdd();
    }
}
