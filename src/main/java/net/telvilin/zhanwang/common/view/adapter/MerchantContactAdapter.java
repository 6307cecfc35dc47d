/*
 * Lists a merchant's contacts, writing each field or 暂无 when the field is null or empty, and
 * filling the address row with the name given to the constructor. The QQ text view gets a link
 * movement method whose RowLinkClickListener captures this adapter, the row's holder and its item.
 * When a link there is tapped, the listener set through setListAdapterChangeListener receives that
 * holder and the item's QQ.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.view.custom.LinkClickListener;
import net.telvilin.zhanwang.common.view.custom.LinkMovementMethodEx;

public class MerchantContactAdapter extends BaseQuickAdapter<MerchantContactIdCard.DataBean, BaseViewHolder>{

    String name ;
    /**
     * This is the nested ListAdapterChangeListener, which takes the QQ string, not the
     * package-level interface of the same name, which takes a position.
     */
    private MerchantContactAdapter.ListAdapterChangeListener listener;

    public MerchantContactAdapter(int layoutResId, @Nullable List<MerchantContactIdCard.DataBean> data, String name) {
        super(layoutResId, data);
        // Only this constructor sets name; with the others the address row is given null.
        this.name = name;
    }

    public MerchantContactAdapter(@Nullable List<MerchantContactIdCard.DataBean> data) {
        super(data);
    }

    public MerchantContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 供同包的链接点击回调读取私有监听器
    static MerchantContactAdapter.ListAdapterChangeListener getListener(MerchantContactAdapter adapter) {
        return adapter.listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantContactIdCard.DataBean item) {

        // Each field is tested for null before equals is called, so a null value falls back to 暂无
        // just like an empty one.
        helper.setText(R.id.tv_contact, item.getContacts() != null && !item.getContacts().equals("") ? item.getContacts() : "暂无")
                .setText(R.id.tv_post, item.getPost() != null && !item.getPost().equals("") ? item.getPost() : "暂无")
                .setText(R.id.tv_phone, item.getPhone() != null && !item.getPhone().equals("") ? item.getPhone() : "暂无")
                .setText(R.id.tv_email, item.getMail() != null && !item.getMail().equals("") ? item.getMail() : "暂无")
                .setText(R.id.tv_qq, item.getQq() != null && !item.getQq().equals("") ? item.getQq() : "暂无")
                .setText(R.id.tv_address, name);
        // A link tapped in the QQ field hands this row's QQ to the registered listener.
        ((TextView) helper.getView(R.id.tv_qq)).setMovementMethod(new LinkMovementMethodEx(new RowLinkClickListener(this, helper, item)));
    }

    public void setListAdapterChangeListener(MerchantContactAdapter.ListAdapterChangeListener listAdapterChangeListener) {
        listener = listAdapterChangeListener;

    }

    public interface ListAdapterChangeListener {
        void onListAdapterChangeListener(BaseViewHolder helper, String qq);
    }

    /**
     * A new instance is created on every bind, so the holder and item it holds are the ones the
     * row was last bound with.
     */
    static class RowLinkClickListener implements LinkClickListener {
      final MerchantContactAdapter adapter;

      final BaseViewHolder helper;
      final MerchantContactIdCard.DataBean item;

      RowLinkClickListener(
          MerchantContactAdapter adapter, BaseViewHolder helper, MerchantContactIdCard.DataBean item) {
        this.adapter = adapter;
        this.helper = helper;
        this.item = item;
      }

      @Override
      public boolean onLinkClick(String linkUri) {
        // The listener is called directly, so setListAdapterChangeListener must have run before a
        // link in the QQ field can be tapped. The QQ comes from the captured item, not from the
        // view's current text.
        MerchantContactAdapter.getListener(adapter).onListAdapterChangeListener(this.helper, this.item.getQq());
        return true;
      }
    }
}
