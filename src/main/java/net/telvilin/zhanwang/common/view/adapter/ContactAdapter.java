/*
 * Fills a contact card from an IdCardDetail.DataBean with six fields: contact, post, phone,
 * telephone, QQ and email. Any field that is null or empty shows "暂无". The QQ text gets a custom
 * link movement method. A link tap there passes this row's holder and QQ string to the
 * ListAdapterChangeListener registered with setListAdapterChangeListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.view.custom.LinkClickListener;
import net.telvilin.zhanwang.common.view.custom.LinkMovementMethodEx;

public class ContactAdapter extends BaseQuickAdapter<IdCardDetail.DataBean,BaseViewHolder> {

    private ListAdapterChangeListener listener;

    public interface ListAdapterChangeListener {
        void onListAdapterChangeListener(BaseViewHolder holder, String qq);
    }

    public ContactAdapter(int layoutResId, @Nullable List<IdCardDetail.DataBean> data) {
        super(layoutResId, data);
    }

    public ContactAdapter(@Nullable List<IdCardDetail.DataBean> data) {
        super(data);
    }

    public ContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IdCardDetail.DataBean item) {
        // Null is checked before equals(""), so a null field shows the placeholder instead of
        // throwing.
        helper.setText(R.id.tv_contact, (item.getContacts()!=null&&!item.getContacts().equals(""))?item.getContacts():"暂无")
                .setText(R.id.tv_post, (item.getPost()!=null&&!item.getPost().equals(""))?item.getPost():"暂无")
                .setText(R.id.tv_tel, (item.getPhone()!=null&&!item.getPhone().equals(""))?item.getPhone():"暂无")
                .setText(R.id.tv_telephone, (item.getTelephone()!=null&&!item.getTelephone().equals(""))?item.getTelephone():"暂无")
                .setText(R.id.tv_qq, (item.getQq()!=null&&!item.getQq().equals(""))?item.getQq():"暂无")
                .setText(R.id.tv_email, (item.getMail()!=null&&!item.getMail().equals(""))?item.getMail():"暂无")
        ;

        TextView tvQQ = helper.getView(R.id.tv_qq);
        // A new movement method is set on every bind, replacing the one from the recycled view's
        // earlier item, so the callback reports the QQ of the current item.
        tvQQ.setMovementMethod(new LinkMovementMethodEx(
                new LinkClickListener() {
                    @Override
                    public boolean onLinkClick(String url) {
                        // No null check is made here, so setListAdapterChangeListener has to be
                        // called before a link in the QQ text can be tapped.
                        listener.onListAdapterChangeListener(helper,item.getQq());
                        return true;
                    }
                }));
    }

    public void setListAdapterChangeListener(
            ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
