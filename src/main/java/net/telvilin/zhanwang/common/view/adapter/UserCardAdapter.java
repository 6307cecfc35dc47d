/*
 * Binds business card rows showing contact, post, phone, e-mail and company name from each card's
 * data.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;

public  class UserCardAdapter extends BaseQuickAdapter<UserCardResult.Data, BaseViewHolder>
{
    public UserCardAdapter(int layoutResId, @Nullable List<UserCardResult.Data> data)
    {
        super(layoutResId, data);
    }

    public UserCardAdapter(@Nullable List<UserCardResult.Data> data)
    {
        super(data);
    }

    public UserCardAdapter(int layoutResId)
    {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardResult.Data item) 
    {
  
        // Null and empty both show as an empty string; only the post is wrapped, so a post
        // "Manager" shows as "(Manager)" while a missing post leaves no empty brackets. The
        // company name is passed through unchecked.
        helper.setText(R.id.tv_contact,item.getContacts()!=null && !item.getContacts().equals("")?item.getContacts():"")
                .setText(R.id.tv_post,item.getPost()!=null && !item.getPost().equals("")?"("+item.getPost()+")":"")
                .setText(R.id.tv_tel,item.getPhone()!=null && !item.getPhone().equals("")?item.getPhone():"")
                .setText(R.id.tv_email,item.getMail()!=null && !item.getMail().equals("")?item.getMail():"")
                .setText(R.id.tv_company_name,item.getMerchantName())
        ;
    }
}
