/*
 * Binds contact records to list rows, filling four text fields and clearing the address field.
 * Delete taps on each row are throttled through RxViewUtils and passed, with the row's holder and
 * the record's id, to the listener set by setListAdapterChangeListener. The click handler calls
 * that listener without checking it, so it has to be set before rows can be tapped.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class ReleaseContactAdapter extends BaseQuickAdapter<IdCardDetail.DataBean, BaseViewHolder> {
    public ReleaseContactAdapter(int layoutResId, @Nullable List<IdCardDetail.DataBean> data) {
        super(layoutResId, data);
    }

    public ReleaseContactAdapter(@Nullable List<IdCardDetail.DataBean> data) {
        super(data);
    }

    public ReleaseContactAdapter(int layoutResId) {
        super(layoutResId);
    }
    private ListAdapterChangeListener listener;//删除
    @Override
    protected void convert(final BaseViewHolder helper, final IdCardDetail.DataBean item) {
        // Contact, post, phone and mail each show the placeholder text when the value is null or
        // equals "". For example, a phone of "" and a mail of null both display the placeholder.
        helper.setText(R.id.tv_contact, item.getContacts() != null && !item.getContacts().equals("") ? item.getContacts() : "暂无")
              .setText(R.id.tv_post, item.getPost() != null && !item.getPost().equals("") ? item.getPost() : "暂无")
              .setText(R.id.tv_phone, item.getPhone() != null && !item.getPhone().equals("") ? item.getPhone() : "暂无")
              .setText(R.id.tv_email, item.getMail() != null && !item.getMail().equals("") ? item.getMail() : "暂无")
                .setText(R.id.tv_address,"");
        Button  btnDelete  = helper.getView(R.id.btn_delete);
        // Removes any plain click listener on the reused button before the throttled handler is
        // attached.
        btnDelete.setOnClickListener(null);
        RxViewUtils.throttleFirst(btnDelete, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Sends the record's id rather than a position, so the receiver identifies the
                // contact independently of list order.
                listener.onListAdapterChangeListener(helper,item.getId() );
            }
        });
    }

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }

}
