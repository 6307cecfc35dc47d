/*
 * Binds share groups one row each, showing the exhibition name and the bound count against the
 * total.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ShareResult;

public class MyShareAdapter extends BaseQuickAdapter<ShareResult.Data,BaseViewHolder> {
    public MyShareAdapter(int layoutResId, @Nullable List<ShareResult.Data> data) {
        super(layoutResId, data);
    }

    public MyShareAdapter(@Nullable List<ShareResult.Data> data) {
        super(data);
    }

    public MyShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareResult.Data item) {
        // The counts are joined into a bracketed fraction: bindSize 3 and total 10 give "(3/10)".
        helper.setText(R.id.tv_group,item.getExhibitionName())
                .setText(R.id.tv_nums,"("+item.getBindSize()+"/"+item.getTotal()+")");
    }
}
