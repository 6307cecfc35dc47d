/*
 * Lists contact details for an exhibitor. Each row fills contact, post, phone and email from its
 * entry and shows "暂无" for any field that is null or empty. The address view shows the same
 * exhibition name on every row, the one passed to the three-argument constructor.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;

public class CataContactAdapter extends BaseQuickAdapter<IdCardDetail.DataBean,BaseViewHolder>{

    /**
     * Written into the address view of every row; only the three-argument constructor assigns it,
     * and with the other constructors it stays null.
     */
    private String exhibitionName;

    public CataContactAdapter(int layoutResId, @Nullable List<IdCardDetail.DataBean> data,String exhibitionName) {
        super(layoutResId, data);
        this.exhibitionName = exhibitionName;
    }

    public CataContactAdapter(@Nullable List<IdCardDetail.DataBean> data) {
        super(data);
    }

    public CataContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdCardDetail.DataBean item) {
        helper.setText(R.id.tv_contact,item.getContacts() == null || item.getContacts().equals("") ? "暂无" : item.getContacts())
                .setText(R.id.tv_post, item.getPost() == null || item.getPost().equals("") ? "暂无" : item.getPost())
                .setText(R.id.tv_phone, item.getPhone() == null || item.getPhone().equals("") ? "暂无" : item.getPhone())
                .setText(R.id.tv_email, item.getMail() == null || item.getMail().equals("") ? "暂无" : item.getMail())
                .setText(R.id.tv_address,exhibitionName);




    }
}
