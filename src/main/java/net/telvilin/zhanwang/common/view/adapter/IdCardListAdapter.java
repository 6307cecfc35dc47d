/*
 * Binds business-card rows: contact details, company, address, requirement, a 1-based row number
 * and a delete button. The delete button reports its row through a tag refreshed on each bind, and
 * setSelectIndex picks one row whose number is replaced by a check mark.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;

public class IdCardListAdapter  extends BaseQuickAdapter<IdCardListResult.CardList, BaseViewHolder> {
    public IdCardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IdCardListAdapter(int layoutResId, @Nullable List<IdCardListResult.CardList> data) {
        super(layoutResId, data);
    }

    public IdCardListAdapter(@Nullable List<IdCardListResult.CardList> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdCardListResult.CardList item) {

        // Null or empty fields become empty text; a post that is present is wrapped in
        // parentheses, so Manager shows as (Manager), and row numbers start at 1, so layout
        // position 0 shows 1.
        helper.setText(R.id.tv_contact,item.getContacts()==null || item.getContacts().equals("") ? "" : item.getContacts())
                .setText(R.id.tv_post,item.getPost()==null || item.getPost().equals("") ? "" : "(" + item.getPost() + ")")
                .setText(R.id.tv_tel,item.getPhone()==null || item.getPhone().equals("") ? "" : item.getPhone())
                .setText(R.id.tv_telephone,item.getTelephone()==null || item.getTelephone().equals("") ? "" : item.getTelephone())
                .setText(R.id.tv_qq,item.getQq()==null || item.getQq().equals("") ? "" : item.getQq())
                .setText(R.id.tv_email,item.getMail()==null || item.getMail().equals("") ? "" : item.getMail())
                .setText(R.id.tv_position,(helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_company_name,item.getMerchantName())
                .setText(R.id.tv_address,item.getAddress())
                .setText(R.id.tv_requirement,item.getRequirement()==null ? "" : item.getRequirement() + "");

        View view = helper.getView(R.id.tv_delete);
        // The tag is rewritten on every bind, so a recycled button always carries its current row.
        view.setTag(helper.getLayoutPosition());
        // A listener is attached only once per view; it reads the tag at click time, so it needs
        // no rebinding.
        if (!view.hasOnClickListeners()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null){
                        deleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });

        }
        // Replaces the number set above; with the default selectIndex of -1, no row gets the mark.
        if (selectIndex == helper.getLayoutPosition())
            helper.setText(R.id.tv_position,"✔");
    }
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
    private OnDeleteClickLister deleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listerner) {
        deleteClickListener = listerner;
    }

    private int selectIndex = -1;
    public void setSelectIndex(int index){
        // Sends no change notification, so the check mark moves only when rows are next bound.
        selectIndex = index;
    }
}
