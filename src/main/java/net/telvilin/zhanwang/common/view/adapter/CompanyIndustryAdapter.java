/*
 * Lists chosen third-level industries, each with its name and a delete button that is always made
 * visible. Taps on the name text, not on the button, report the row's layout position to
 * DeleteLocalIndustryListener, which may be left unset.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;

public class CompanyIndustryAdapter extends BaseQuickAdapter<IndustrySelectBean.ThirdIndustryList, BaseViewHolder> {
    public CompanyIndustryAdapter(int layoutResId, @Nullable List<IndustrySelectBean.ThirdIndustryList> data) {
        super(layoutResId, data);
    }

    public CompanyIndustryAdapter(@Nullable List<IndustrySelectBean.ThirdIndustryList> data) {
        super(data);
    }
    Context context;
    public CompanyIndustryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context  = context;
    }

    public CompanyIndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustrySelectBean.ThirdIndustryList item) {
        helper.setText(R.id.tv,item.getName());
        AppCompatImageButton imageButton = helper.getView(R.id.ib_delete);
        imageButton.setVisibility(View.VISIBLE );
        // The position is read when the tap happens rather than at bind time, so it matches the
        // row's current place after rows above it are removed; the listener is checked for null on
        // each tap.
        helper.getView(R.id.tv).setOnClickListener(v -> {
            if (null != listener) {
                listener.onClick(helper.getLayoutPosition());
            }
        });

    }

    private DeleteLocalIndustryListener listener;

    public void setDeleteLocalIndustryListener(DeleteLocalIndustryListener listener) {
        this.listener = listener;
    }




    /**
     * Implemented by the owner of the list, which gets only the tapped row's layout position and
     * must map it to its own item.
     */
    public interface DeleteLocalIndustryListener {
        void onClick(int position);
    }
}
