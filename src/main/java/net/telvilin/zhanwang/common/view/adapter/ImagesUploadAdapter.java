/*
 * Binds a grid of upload images from ExhibitorImages beans, choosing for each item between a
 * server URL, a local file or an add tile by the bean's type code. The host sets three things:
 * whether delete buttons show, an AddPictures callback fired by tapping the add tile, and an
 * OnClickListener that receives the tapped delete button and its row position. setShowDeletaButton
 * only stores the flag, so rows pick it up the next time they are bound.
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
import net.telvilin.zhanwang.common.bean.result.ExhibitorImages;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ImagesUploadAdapter extends BaseQuickAdapter<ExhibitorImages.DataBean.ExhibitorImagesBean, BaseViewHolder> {
    private boolean isShowDeleteButton;
    private AddPictures addPictures;
    private OnClickListener listener;

    public ImagesUploadAdapter(int layoutResId, @Nullable List<ExhibitorImages.DataBean.ExhibitorImagesBean> data) {
        super(layoutResId, data);
    }

    public ImagesUploadAdapter(@Nullable List<ExhibitorImages.DataBean.ExhibitorImagesBean> data) {
        super(data);
    }

    public ImagesUploadAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(final BaseViewHolder helper, ExhibitorImages.DataBean.ExhibitorImagesBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Clears any add-tile click left on a recycled view; only type 16 sets a new one below.
        ivPic.setOnClickListener(null);

        ImageButton imageButton = helper.getView(R.id.ib_delete);


        /*
        对删除按钮的操作
         */
        if (isShowDeleteButton) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }


        // The position is read when the button is tapped, not when the row is bound.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, helper.getLayoutPosition());
                }

            }
        });



        // Type 1 loads a server URL, 16 shows the add tile and 256 treats the URL as a local file
        // path; any other type sets no image, leaving whatever the recycled view showed.
        if (item.getType() == 1) {

                ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivPic);

        } else if (item.getType() == 16) {

                ImageUtils.setBitmap(R.drawable.add_gray, ivPic);
                // Overrides the visibility set above, so the add tile never has a delete button,
                // even when the flag is on.
                imageButton.setVisibility(View.GONE);
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addPictures != null) {
                            addPictures.onAdd();
                        }

                    }
                });

        }else if (item.getType() == 256){
            File file = new File(item.getUrl());
            ImageUtils.setBitmap(file, ivPic);

        }



    }


    public void setShowDeletaButton(boolean showDeletaButton) {
        isShowDeleteButton = showDeletaButton;
    }



    public void setOnAddPictures(AddPictures addPictures) {
        this.addPictures = addPictures;
    }





    public interface AddPictures {
        void onAdd();

    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
