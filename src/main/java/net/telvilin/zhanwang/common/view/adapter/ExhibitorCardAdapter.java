package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CardDetailList;

/**
 * An exhibitor's contact cards with an optional delete button per row (see MerchantCardAdapter
 * for the merchant's cards).
 */
public class ExhibitorCardAdapter extends BaseQuickAdapter<CardDetailList.DataBean, BaseViewHolder> {
    private boolean isShowDeleteButton;
    private OnDeleteButtonClickListener listener;

    public ExhibitorCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDetailList.DataBean item) {
        helper.setText(R.id.tv_contact, "联系人:" + item.getContacts())
                .setText(R.id.tv_post, "职务:" + item.getPost())
                .setText(R.id.tv_tel, "手机:" + item.getPhone())
                .setText(R.id.tv_telephone, "电话:" + item.getTelephone())
                .setText(R.id.tv_qq, "QQ:" + item.getQq())
                .setText(R.id.tv_email, item.getMail());
        Button button = helper.getView(R.id.btn_delete);
        button.setVisibility(isShowDeleteButton ? View.VISIBLE : View.GONE);
        // The position is read at tap time, so it matches the row's current place in the list.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.deleteButtonClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Rows on screen change only when they are bound again.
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
