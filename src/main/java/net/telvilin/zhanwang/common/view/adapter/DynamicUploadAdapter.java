package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * Binds merchant dynamic entries as upload rows with an image, a name, a booth number and an
 * optional delete button. The button's visibility is read from an adapter-wide flag at bind time,
 * so setShowDeleteButton only affects rows bound afterwards, for example after
 * notifyDataSetChanged. A delete tap reports the row's layout position to the registered listener.
 */
public class DynamicUploadAdapter extends BaseQuickAdapter<MerchantDynamicBean.DataBean.ResultBean, BaseViewHolder> {

    /**
     * Read in convert, so changing it requires a rebind before the rows show the new state.
     */
    private boolean isShowDeleteButton;
    private OnClickDeleteButtonListener listener;

    public DynamicUploadAdapter(int layoutResId, @Nullable List<MerchantDynamicBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public DynamicUploadAdapter(@Nullable List<MerchantDynamicBean.DataBean.ResultBean> data) {
        super(data);
    }

    public DynamicUploadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDynamicBean.DataBean.ResultBean item) {

        ImageView ivPic =  helper.getView(R.id.iv_pic);
        // Unlike DynamicAdapter, this has no fallback for a missing image object: getImages() must
        // return non-null.
        ImageUtils.setBitmapCenterCropWithServer(item.getImages().getUrl(), ivPic);
        helper.setText(R.id.tv_1, item.getExhibitionName())
        .setText(R.id.tv_3, item.getExposition());

        Button btnDelete = helper.getView(R.id.btn_delete);

        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // item's state.
        if (isShowDeleteButton) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one registered after binding still
                // receives taps. getLayoutPosition gives the row's position at the moment of the
                // tap, not at bind time.
                if (listener!=null) {
                    listener.deleteButton(helper.getLayoutPosition());
                }

            }
        });
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        isShowDeleteButton = showDeleteButton;
    }

    public void setOnClickDeleteButtonListener(OnClickDeleteButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickDeleteButtonListener {
        void deleteButton(int i);
    }
}
