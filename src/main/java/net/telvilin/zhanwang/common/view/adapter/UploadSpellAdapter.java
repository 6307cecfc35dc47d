/*
 * Binds uploaded 拼单 records: cover image, merchant name, creation time, upload type label,
 * exhibition name, hall and booth size, plus a per-row delete button. The button's visibility
 * follows isShowDeleteButton at bind time, and its clicks are passed by row position to an
 * OnDeleteButtonClickListener, so removing the entry from the data is left to the caller.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.UploadSpellDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class UploadSpellAdapter extends BaseQuickAdapter<UploadSpellDetail.DataBean.ResultBean, BaseViewHolder> {
    public UploadSpellAdapter(int layoutResId, @Nullable List<UploadSpellDetail.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public UploadSpellAdapter(@Nullable List<UploadSpellDetail.DataBean.ResultBean> data) {
        super(data);
    }

    public UploadSpellAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    /**
     * Indexed by the item's numeric type string, from "1" as the spell screens number them: "3"
     * gives "会展保险拼单". A non-numeric type throws NumberFormatException and a value outside 1
     * to 4 throws ArrayIndexOutOfBoundsException.
     */
    private String[] items = new String[]{"展台制作拼单","看馆拼单","会展保险拼单","货车拼单"};

    @Override
    protected void convert(final BaseViewHolder helper, UploadSpellDetail.DataBean.ResultBean item) {
        ImageUtils.setBitmapCenterCropWithServer(item.getMerchantCoverImages(),((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_1, item.getMerchantName())
        .setText(R.id.tv_2, item.getCreated())
        .setText(R.id.tv_3, "上传类型:" + items[Integer.parseInt(item.getType()) - 1])
        .setText(R.id.tv_4, "展会名称:" + item.getExhibitionName())
        .setText(R.id.tv_5, "展馆地点:" + item.getExhibitionHall())
        .setText(R.id.tv_6, "展台面积:" + item.getSize() + "m²");

        final Button button = helper.getView(R.id.btn_delete);
        //决定显示与否
        if (isShowDeleteButton) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        // Rebinding replaces the click listener, and the position is read at click time so it
        // matches the row's current layout position.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.deleteButtonClick(helper.getLayoutPosition());
                }
            }
        });


    }

    /**
     * Defaults to false, hiding delete buttons; a change shows only on rows bound afterwards.
     */
    private boolean isShowDeleteButton;
    public void setShowDeleteButton(boolean showDeleteButton){
        isShowDeleteButton = showDeleteButton;
    }

    private Context mContext;

    /**
     * Null until set, in which case delete taps do nothing.
     */
    private OnDeleteButtonClickListener listener;

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener onDeleteButtonClickListener){
        this.listener = onDeleteButtonClickListener;
    }

    public interface OnDeleteButtonClickListener {
        void deleteButtonClick(int position);
    }
}
