/*
 * Shows a merchant's business cards, one per row, with labelled contact, post, mobile, telephone
 * and QQ fields, the email, and an optional delete button. The screen turns the button on or off
 * with setShowDeleteButton and receives taps on it as row positions through
 * OnDeleteButtonClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantCardDetails;

/**
 * description: 商家名片适配器
 */
public class MerchantCardAdapter extends BaseQuickAdapter<MerchantCardDetails.DataBean, BaseViewHolder>{

    private boolean isShowDeleteButton;

    private OnDeleteButtonClickListener listener;

    public MerchantCardAdapter(int layoutResId, @Nullable List<MerchantCardDetails.DataBean> data) {
        super(layoutResId, data);
    }

    public MerchantCardAdapter(@Nullable List<MerchantCardDetails.DataBean> data) {
        super(data);
    }

    public MerchantCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantCardDetails.DataBean item) {
        // Each label is joined by string concatenation, so a null field shows as the text null
        // after its label; the email is shown with no label.
        helper.setText(R.id.tv_contact, "联系人:" + item.getContacts())
                .setText(R.id.tv_post, "职务:" + item.getPost())
                .setText(R.id.tv_tel, "手机:" + item.getPhone())
                .setText(R.id.tv_telephone, "电话:" + item.getTelephone())
                .setText(R.id.tv_qq, "QQ:" + item.getQq())
                .setText(R.id.tv_email, item.getMail());
        Button button = helper.getView(R.id.btn_delete);
        if (isShowDeleteButton) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it reflects rows removed since this one
                    // was bound; with no listener set, the tap does nothing.
                    listener.deleteButtonClick(helper.getLayoutPosition());
                }
            }
        });
    }
    /**
     * Takes effect on the next bind of each row; nothing is refreshed here.
     */
    public void setShowDeleteButton(boolean showDeleteButton) {
        isShowDeleteButton = showDeleteButton;
    }


    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener clickListener) {
        listener = clickListener;
    }

    public interface OnDeleteButtonClickListener {
        void deleteButtonClick(int position);
    }

}
