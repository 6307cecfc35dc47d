/*
 * Shows a grid of product pictures for an upload screen, where each entry is a server picture, a
 * local file picture or an add tile, told apart by its type code. The delete button on picture
 * tiles follows an adapter flag and reports the tapped position to one listener. Tapping the add
 * tile calls a separate AddPictures callback instead.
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
import net.telvilin.zhanwang.common.bean.result.ExhibitorProductListDetails;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitorUploadImagesAdapter extends BaseQuickAdapter<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean,BaseViewHolder> {



    public ExhibitorUploadImagesAdapter(int layoutResId, @Nullable List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> data) {
        super(layoutResId, data);
    }

    public ExhibitorUploadImagesAdapter(@Nullable List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> data) {
        super(data);
    }

    public ExhibitorUploadImagesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        // Clears any add-tile listener left from a previous bind, since holders are reused and
        // only the add tile sets one again below.
        iv.setOnClickListener(null);
        ImageButton ib = helper.getView(R.id.ib_delete);
        if (isShowDeleteButton){
            ib.setVisibility(View.VISIBLE);
        }else {
            ib.setVisibility(View.GONE);
        }
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Uses the layout position at tap time, so the index stays right if rows moved
                    // after binding.
                    listener.onClick(v,helper.getLayoutPosition());
                }
            }
        });

        // 1: 服务器图片, 16: 添加按钮, 256: 本地图片
        if(item.getType()==1) {
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), iv);
        }else if (item.getType() == 16) {
            ImageUtils.setBitmap(R.drawable.add_gray,iv);
            // Overrides the visibility set above, so the add tile never shows a delete button
            // whatever the flag.
            ib.setVisibility(View.GONE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addPictures!=null){
                        addPictures.onAdd();
                    }
                }
            });
        }else if(item.getType()==256) {
            // For this type the url field holds a local file path; any other type value leaves the
            // image view as it was.
            ImageUtils.setBitmap(new File(item.getUrl()),iv);
        }
    }

    private boolean isShowDeleteButton;
    /**
     * Does not refresh the list; rows pick up the new value the next time they are bound.
     */
    public void setShowDeletaButton(boolean isShowDeleteButton){
        this.isShowDeleteButton = isShowDeleteButton;
    }

    private AddPictures addPictures;
    public void setOnAddPictures(AddPictures addPictures){
        this.addPictures = addPictures;
    }

    public interface AddPictures{
        void onAdd();
    }

    private OnClickListener listener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.listener = onClickListener;
    }
    public interface OnClickListener{
        void onClick(View view,int pos);
    }

}
