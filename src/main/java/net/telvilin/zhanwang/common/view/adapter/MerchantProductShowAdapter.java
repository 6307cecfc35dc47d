/*
 * Binds merchant product entries into rows with a center-cropped server picture, name, update time
 * and introduction, plus a delete button. Whether the button shows is a flag read at bind time,
 * and taps on it are forwarded with the row's position to the listener, if one is set. The host
 * calls setShowDeleteButton and then rebinds the list to switch modes.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProducBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MerchantProductShowAdapter extends BaseQuickAdapter<MerchantProducBean.DataBean, BaseViewHolder> {

    private boolean isShowDeleteButton;
    private DynamicUploadAdapter.OnClickDeleteButtonListener listener;
    public MerchantProductShowAdapter(int layoutResId, @Nullable List<MerchantProducBean.DataBean> data) {
        super(layoutResId, data);
    }

    public MerchantProductShowAdapter(@Nullable List<MerchantProducBean.DataBean> data) {
        super(data);
    }

    public MerchantProductShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MerchantProducBean.DataBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivPic);
        helper.setText(R.id.tv_1, item.getName()).setText(R.id.tv_2, item.getUpdated())
                .setText(R.id.tv_3, item.getIntroduce());
        Button btnDelete = helper.getView(R.id.btn_delete);
        // Both branches set visibility explicitly because holders are reused; dropping one would
        // let a recycled row keep the other mode's button state.
        if (isShowDeleteButton) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
        // helper.getLayoutPosition() is read at click time, not bind time, so the reported
        // position stays current after items move; with no listener set the tap does nothing.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.deleteButton(helper.getLayoutPosition());
                }
            }
        });
    }


    /**
     * Only stores the flag; rows already on screen change only after they are bound again.
     */
    public void setShowDeleteButton(boolean showDeleteButton) {
        isShowDeleteButton = showDeleteButton;
    }

    public void setOnClickDeleteButtonListener(DynamicUploadAdapter.OnClickDeleteButtonListener listener){
        this.listener = listener;
    }

    public interface OnClickDeleteButtonListener{
        void deleteButton(int position);
    }
}
